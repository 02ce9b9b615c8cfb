package webview

/** Holds the handler of proxy calls. */
class Registrar(val delegate: Any?)

class ProxyHost(val registrar: Registrar)

class RemoveReferenceHandler(val registrar: Registrar)

/** Handles a proxy call for the instance [identifier]. */
interface ProxyApiHandler {
    /**
     * The identifier picks the instance, and each handler decides the callback's shape.
     */
    fun handle(callback: Any, identifier: Long)
}

class ReplyCallback(val host: ProxyHost)

/**
 * The instance id is a String here, unlike the Long identifiers elsewhere.
 */
class ReferenceRemover(val webViewInstanceId: String, val handler: RemoveReferenceHandler)

/** An error with the code and details a reply carries. */
class PigeonException(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)

class InstanceHost(val instance: Long)
