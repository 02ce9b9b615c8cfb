/*
 * A Runnable that carries one deferred action, picked by tag and applied to target and payload
 * when an executor or thread runs it. Callers such as ResultSupplier and ErrorReporter build it
 * with the tag and the two objects and then post it, so each branch's work runs on that executor.
 * Several branches settle a TaskCompletionSource, routing both a result and any thrown Exception
 * into it, so the waiting task completes rather than the Exception escaping run. Each branch casts
 * target and payload to the types it expects, so a mismatch throws ClassCastException inside run.
 */
package app.callbacks

import A0.ContextEvent
import A0.IndexedEvent
import A0.LastEventUpdate
import A0.ReplyHandler
import A4.ServiceHolder
import B0.SessionHolder
import C5.EventSinkHolder
import L.LifecycleBinding
import P.ResultCallback
import P.TaskResult
import P0.StateKey
import Q.ErrorResult
import Q.ResultWrapper
import Q.ValueWrapper
import U4.IntentHandler
import U4.MessageChannel
import U4.ValueSupplier
import V0.ServiceConnector
import W.ApiProvider
import Y.ApiHolder
import android.app.job.JobParameters
import android.content.Intent
import android.util.Pair
import c6.TileRequestSource
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import d6.Messenger
import e.ComponentHost
import e.HostCallback
import f0.CallbackArgs
import i1.PigeonChannel
import plugin.bridge.CacheManager
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import j.LockHandle
import j6.ChannelRegistry
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import m6.PigeonCodec
import m6.ReplyPayload
import o2.EventChannelHolder
import org.apache.tika.embedder.ExternalEmbedder
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import org.json.JSONObject
import s0.StreamDetails
import s0.TaskEvent
import s2.CompletionTask
import s2.RequestBatch
import s2.RequestHandler
import s2.RequestResult
import v0.Constants
import v4.AppInstance
import authflow.ConnectionConfig
import authflow.ConnectionHandle
import authflow.ConnectionLock

class TaskRunnable(@JvmField val tag: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    // The tag selects which deferred action runs on target and payload.
    override fun run() {
        // Tags 0, 1 and 4 deliver errors to a ResultCallback: tag 0 unwraps a Ref.ObjectRef, tag 1
        // keeps only the exception message, and tag 4 passes payload unchanged.
        when (tag) {
            0 -> (target as ResultCallback).onError((payload as Ref.ObjectRef<*>).element)
            // Only the message reaches ErrorResult, and it may be null; the exception's type and
            // stack are dropped.
            1 -> (target as ResultCallback).onError(ErrorResult((payload as Exception).message))
            2 -> (target as IntentHandler).handleIntent(payload as Intent)
            3 -> {
                val src = target as ValueSupplier
                val tcs = payload as TaskCompletionSource<Any?>
                // compute runs on this runnable's thread, and either its value or the Exception it
                // throws settles the TaskCompletionSource.
                try {
                    tcs.setResult(src.compute())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            4 -> (target as ResultCallback).onError(payload)
            5 -> ((target as ServiceHolder).delegate as ServiceConnector).listener.onEvent(payload as TaskEvent)
            6 -> {
                val holder = (target as SessionHolder).engineHolder
                // static read kept for class initialization
                Constants.TAG
                PigeonChannel.bind(holder.engine.registry, payload as ConnectionHandle)
            }
            7 -> {
                val holder = (target as SessionHolder).engineHolder
                Constants.TAG
                val payloadEvent = payload as TaskEvent
                // lastEvent is set before send, so the engine already holds the new event when
                // message 25 is dispatched.
                holder.engine.lastEvent = payloadEvent
                holder.engine.dispatcher.send(25, LastEventUpdate(payloadEvent))
            }
            8 -> {
                val holder = (target as SessionHolder).engineHolder
                Constants.TAG
                // streamDetails is replaced before report 1017, and tag 9 clears it again after
                // its report 1020.
                holder.engine.streamDetails = payload as StreamDetails
                holder.engine.collector.report(
                    holder.engine.collector.currentContext(),
                    1017,
                    IndexedEvent(3)
                )
            }
            9 -> {
                val session = target as SessionHolder
                val lockToken = payload as ConnectionLock
                // The empty block waits until any thread holding lockToken's monitor releases it,
                // so the report below runs only after that holder is done; no lock is held
                // afterwards.
                synchronized(lockToken) {}
                val holder = session.engineHolder
                Constants.TAG
                val engine = holder.engine
                val collector = engine.collector
                // The context comes from the collector's current state cast to StateKey; any other
                // state type throws here, before anything is reported or cleared.
                val context = collector.contextFor(collector.state.current as StateKey)
                collector.report(
                    context,
                    1020,
                    ContextEvent(context, lockToken, 1)
                )
                engine.streamDetails = null
            }
            // Tags 10 to 16 are the posted halves of ResultSupplier kinds 2, 3, 5, 6, 7, 9 and 10:
            // a TaskResult goes to onResult and every other payload to onError.
            10 -> (target as ApiProvider).callback().onResult(payload as TaskResult)
            11 -> (target as ApiProvider).callback().onError((payload as Ref.ObjectRef<*>).element)
            12 -> (target as ApiProvider).callback().onError(payload as ResultWrapper)
            13 -> (target as ApiHolder).callback().onResult(payload as TaskResult)
            14 -> (target as ApiHolder).callback().onError((payload as Ref.ObjectRef<*>).element)
            15 -> (target as ApiHolder).callback().onError(payload as ResultWrapper)
            16 -> (target as ApiHolder).callback().onError(payload as ValueWrapper)
            17 -> {
                val host: ComponentHost = target as androidx.fragment.app.D_2
                host.getLifecycle().a(LifecycleBinding(1, payload as HostCallback, host))
            }
            18 -> {
                JobInfoSchedulerService.a
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            }
            19 -> {
                val tcs = payload as TaskCompletionSource<Any?>
                CacheManager.instances
                val manager = target as CacheManager
                try {
                    manager.release()
                    // instances is cleared only after release returns; if release throws, the
                    // entries stay and the exception goes to tcs instead.
                    CacheManager.instances.clear()
                    tcs.setResult(null)
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            20 -> {
                val cmd = payload as Runnable
                target as LockHandle
                try {
                    cmd.run()
                } finally {
                    target.unlock()
                }
            }
            21 -> {
                val name = target as String
                val tcs = payload as TaskCompletionSource<Any?>
                ChannelRegistry.entries
                try {
                    val app = AppInstance.forName(name)
                    // An IllegalStateException from delete is swallowed and the task still
                    // succeeds with null; any other Exception, including one from forName, fails
                    // the task.
                    try {
                        app.delete()
                    } catch (ignored: IllegalStateException) {
                    }
                    tcs.setResult(null)
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            22 -> ExternalEmbedder.a(target as InputStream, payload as OutputStream)
            23 -> FlutterFirebaseMessagingBackgroundService.v.F(target as Intent, payload as CountDownLatch)
            24 -> {
                val callbackArgs = target as CallbackArgs
                val source = callbackArgs.owner as TileRequestSource
                val channel = source.channel as PigeonChannel
                // The index is widened to Long before being sent as the third argument.
                val index: Long = callbackArgs.index.toLong()
                // The channel's suffix is appended to the fixed method path to form the channel
                // name used for this call.
                val channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile" + (channel.suffix as String)
                val codec = PigeonCodec.INSTANCE
                val messenger = channel.messenger as Messenger
                val messageChannel = MessageChannel(messenger, channelName, codec, null)
                // Arguments are sent as a list in the order providerId, reply payload and index;
                // the reply goes to a kind-17 ReplyHandler holding callbackArgs and the channel
                // name.
                val args = arrayOf<Any?>(source.providerId as String, payload as ReplyPayload, index)
                messageChannel.send(ArrayList(Arrays.asList(*args)), ReplyHandler(17, callbackArgs, channelName))
            }
            // The payload reaches sink.success unchanged, including null.
            25 -> (target as EventSinkHolder).sink.success(payload)
            // When channel is null nothing is sent and no error is raised; otherwise the JSON is
            // sent as a string under notifyError with no reply callback.
            26 -> (target as EventChannelHolder).channel?.send("notifyError", (payload as JSONObject).toString(), null)
            27 -> ExternalParser.b(target as Process, payload as InputStream)
            28 -> AsyncProcessor.a(target as AsyncProcessor, payload as TotalCounter)
            else -> {
                // Every tag above 28, and any negative tag, lands here.
                val batch = payload as RequestBatch
                val accepted = target as ArrayList<*>
                // Each accepted pair's RequestHandler gets its RequestResult first, and only then
                // do the batch's completion tasks run, in iteration order; a throw from any
                // handler skips all the completion tasks.
                for (record in accepted) {
                    val pair = record as Pair<*, *>
                    val handler = pair.first as RequestHandler
                    handler.handle(pair.second as RequestResult)
                }
                val completionTasks = batch.callbacks
                for (item in completionTasks) {
                    val task = item as CompletionTask
                    task.runnable.run()
                }
            }
        }
    }

    // The config argument is not stored.
    constructor(session: SessionHolder?, details: StreamDetails?, config: ConnectionConfig?) : this(8, session, details)
}
