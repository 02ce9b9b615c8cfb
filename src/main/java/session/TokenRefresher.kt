package session

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Follows a sign-in of [session]: gives its result on, or rethrows its failure; [kind] is the selector. */
class TokenRefresher(val session: MultiFactorSession, val kind: Int) : Continuation<Any?, Task<Any?>> {
    /**
     * Reading result rethrows a failed task's error; a success passes on unchanged.
     */
    override fun then(task: Task<Any?>): Task<Any?> = Tasks.forResult(task.result)
}
