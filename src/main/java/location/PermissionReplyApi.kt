package location

/** A method call's result: a value, an error, or no such method. */
interface PermissionReplyApi {
    fun success(result: Any?)
    /**
     * code is required, unlike message and details, which may be null.
     */
    fun error(code: String, message: String?, details: Any?)
    fun notImplemented()
}
