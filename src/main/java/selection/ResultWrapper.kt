/*
 * Wraps the message string a selector failure is reported with.
 */
package selection

class ResultWrapper(val message: String)
