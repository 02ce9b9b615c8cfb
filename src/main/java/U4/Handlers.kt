package U4

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent)
}

interface ValueSupplier {
    fun compute(): Any?
}
