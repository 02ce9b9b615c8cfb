// Stand-in for the messaging plugin's background service: its host takes the intent and counts the latch down.
package io.flutter.plugins.firebase.messaging

import android.content.Intent
import java.util.concurrent.CountDownLatch

class FlutterFirebaseMessagingBackgroundService {
    class Host {
        val intents = ArrayList<Intent>()

        fun F(intent: Intent, latch: CountDownLatch) {
            intents.add(intent)
            latch.countDown()
        }
    }

    companion object {
        @JvmField var v = Host()
    }
}
