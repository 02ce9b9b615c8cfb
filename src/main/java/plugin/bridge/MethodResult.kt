package plugin.bridge

import maps.FlutterError

/** A method call's result: a value, an error, plain completion, or a failure. */
interface MethodResult {
    fun success(result: Any?)
    fun error(error: FlutterError)
    fun complete()
    /**
     * Takes Exception?, so a failure may arrive without an exception.
     */
    fun fail(exception: Exception?)
}
