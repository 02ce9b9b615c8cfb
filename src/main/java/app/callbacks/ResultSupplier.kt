/*
 * A zero-argument function whose invoke switches on kind to choose one action on source and
 * argument, casting both to the types that branch expects. Kinds 0 to 11 deliver or post a result
 * and return Unit to satisfy the () -> Any? contract. Kinds 2 to 10 post onto the executor of the
 * ApiProvider or ApiHolder in source, so the callback runs there rather than on the calling
 * thread. Kind 12 returns SharedPreferences and every other kind returns a datastore File.
 */
package app.callbacks

import app.tasks.TaskRunnable as CallbackRunnable
import P.ResultCallback
import P.TaskResult
import Q.ResultPayload
import Q.ResultWrapper
import Q.ValueWrapper
import S5.Message
import W.ApiProvider
import W.ProviderResultRunnable
import Y.ApiHolder
import Y.HolderResultRunnable
import Y1.ChannelHost
import Z1.MessageHandler
import android.content.Context
import android.util.Log
import d0.PreferenceFile
import java.io.File
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ResultSupplier(@JvmField val kind: Int, @JvmField val source: Any?, @JvmField val argument: Any?) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // A null source, or one of the wrong type, makes the cast in the chosen branch throw
        // before anything runs.
        when (kind) {
            0 -> {
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
                (source as Executor).execute(CallbackRunnable(argument as ResultCallback?, 17))
                return Unit
            }
            1 -> {
                // The consumer gets only the element of the reference, not the reference itself.
                val result = argument as Ref.ObjectRef<*>
                (source as (Any?) -> Any?).invoke(result.element)
                return Unit
            }
            // Tag 10 of TaskRunnable calls source.callback().onResult with the TaskResult on that
            // executor; kinds 3, 5, 6, 7, 9 and 10 map to tags 11, 12, 13, 14, 15 and 16 the same
            // way.
            2 -> {
                (source as ApiProvider).executor().execute(TaskRunnable(10, source, argument as TaskResult?))
                return Unit
            }
            3 -> {
                (source as ApiProvider).executor().execute(TaskRunnable(11, source, argument as Ref.ObjectRef<*>?))
                return Unit
            }
            4 -> {
                (source as ApiProvider).executor().execute(ProviderResultRunnable(source, argument as ResultPayload?, 1))
                return Unit
            }
            5 -> {
                (source as ApiProvider).executor().execute(TaskRunnable(12, source, argument as ResultWrapper?))
                return Unit
            }
            6 -> {
                (source as ApiHolder).executor().execute(TaskRunnable(13, source, argument as TaskResult?))
                return Unit
            }
            7 -> {
                (source as ApiHolder).executor().execute(TaskRunnable(14, source, argument as Ref.ObjectRef<*>?))
                return Unit
            }
            8 -> {
                (source as ApiHolder).executor().execute(HolderResultRunnable(source, argument as ResultPayload?, 1))
                return Unit
            }
            9 -> {
                (source as ApiHolder).executor().execute(TaskRunnable(15, source, argument as ResultWrapper?))
                return Unit
            }
            10 -> {
                (source as ApiHolder).executor().execute(TaskRunnable(16, source, argument as ValueWrapper?))
                return Unit
            }
            11 -> {
                ((source as ChannelHost).handler as MessageHandler).handle(argument as Message?)
                return Unit
            }
            // Mode 0 is Context.MODE_PRIVATE, so the preferences are private to this app.
            12 -> return (source as Context).getSharedPreferences(argument as String?, 0)
            else -> {
                // Every kind above 12, and any negative kind, lands here.
                val context = source as Context
                val name = (argument as PreferenceFile).name
                // Example: a PreferenceFile named settings yields the file
                // datastore/settings.preferences_pb under the application context's filesDir.
                return File(context.applicationContext.filesDir, "datastore/".plus("$name.preferences_pb"))
            }
        }
    }

    /**
     * Builds kind 1, so the consumer receives the element of the reference.
     */
    constructor(consumer: Function1<Any?, Any?>?, result: Ref.ObjectRef<*>?) : this(1, consumer, result)
}
