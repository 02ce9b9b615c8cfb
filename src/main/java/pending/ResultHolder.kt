package pending

/** Holds the result a pending call is answered on. */
class ResultHolder(val result: Any?)
