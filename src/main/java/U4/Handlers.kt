/*
 * Declares two single-method interfaces: one takes an intent, one computes a value.
 */
package U4

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}

fun interface ValueSupplier {
    fun compute(): Any?
}
