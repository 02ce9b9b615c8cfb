package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import outcome.Outcomes
import plugin.bridge.ReplyForwarder

/** Hands a task's outcome to [forwarder]; [kind] is the selector. */
class CompletionForwarder(val forwarder: ReplyForwarder, val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // isSuccessful is checked first because reading result on a failed task throws; otherwise
        // the exception becomes the failure.
        forwarder.onResult(if (task.isSuccessful) Result.success(task.result) else Outcomes.failure(task.exception!!))
    }
}
