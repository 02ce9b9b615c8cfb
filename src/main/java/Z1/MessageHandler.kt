/*
 * Single-method handler for messages; the message it gets may be null.
 */
package Z1

import S5.Message

fun interface MessageHandler {
    fun handle(message: Message?)
}
