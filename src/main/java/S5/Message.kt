/*
 * Wraps one value of any type, possibly null, for a MessageHandler.
 */
package S5

class Message(val value: Any?)
