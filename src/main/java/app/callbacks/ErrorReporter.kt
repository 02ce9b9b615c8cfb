package app.callbacks

import P.ResultCallback
import android.util.Log
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Kind 0 forwards an ObjectRef to tag 0, kind 1 logs an Exception and forwards it to tag 1, and any
 * other kind forwards the error unchanged to tag 4.
 */
class ErrorReporter(
    @JvmField val executor: Executor,
    @JvmField val callback: ResultCallback?,
    @JvmField val error: Any?,
    @JvmField val kind: Int
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Only a Runnable is built here; the callback runs when the executor runs it.
     */
    override fun invoke() {
        when (kind) {
            0 -> executor.execute(TaskRunnable(0, callback, error as Ref.ObjectRef<*>?))
            1 -> {
                val exception = error as Exception?
                Log.w("PlayServicesImpl", "During clear credential sign out failed with $exception")
                executor.execute(TaskRunnable(1, callback, exception))
            }
            else -> executor.execute(TaskRunnable(4, callback, error))
        }
    }

    /**
     * Builds kind 1, the sign-out failure path.
     */
    constructor(error: Exception?, executor: Executor, callback: ResultCallback?) : this(executor, callback, error, 1)
}
