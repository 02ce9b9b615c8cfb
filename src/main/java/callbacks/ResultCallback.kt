/*
 * Gives P.ResultCallback a second name here; both names denote one type.
 */
package callbacks

typealias ResultCallback = P.ResultCallback
