package maps

/** An error reply: code, message and details. */
class FlutterError(val code: String, val message: String?, val details: Any?)
