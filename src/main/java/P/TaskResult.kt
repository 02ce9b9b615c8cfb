package P

/** A finished call's result, handed to a callback's onResult. */
class TaskResult(val value: Any?)
