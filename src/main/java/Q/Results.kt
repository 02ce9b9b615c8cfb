package Q

/** A result handed to a callback. */
class ResultPayload(val value: Any?)

/** An error result wrapping what went wrong. */
class ResultWrapper(val value: Any?)

/** An error value handed to a callback. */
class ValueWrapper(val value: Any?)

/** A failure with its message. */
class ErrorResult(val message: String?)
