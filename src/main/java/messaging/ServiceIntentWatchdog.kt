package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** Watches the handling of [intent]; [completion] releases whoever waits on it. */
class ServiceIntentWatchdog(val intent: Intent, val completion: TaskCompletionSource<Void?>)
