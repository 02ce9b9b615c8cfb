/*
 * Tests TaskRunnable, which picks an action by an integer tag and applies it to a target and
 * payload: engine events, app release and deletion, stream copying, a tile request over a message
 * channel, batched handlers and deferred calls such as intents, task completion, lifecycle binding
 * and job finishing. Each case builds the target, runs the task once, then checks the side effect
 * or the TaskCompletionSource it settled.
 */
package app.callbacks

import A0.*
import A4.*
import B0.*
import C5.*
import L.*
import P0.*
import U4.*
import V0.*
import android.app.job.JobParameters
import android.content.Intent
import android.os.Parcel
import android.util.Pair
import authflow.*
import c6.*
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*
import com.google.android.gms.tasks.*
import d6.*
import e.*
import f0.*
import i1.*
import io.flutter.plugins.firebase.messaging.*
import j.*
import java.io.*
import java.util.concurrent.*
import m6.*
import o2.*
import org.apache.tika.pipes.async.*
import org.apache.tika.pipes.pipesiterator.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plugin.bridge.*
import s0.*
import s2.*
import v4.*

@RunWith(RobolectricTestRunner::class)
class DeferredActionsTest {
    // Builds the task and runs it on the calling thread, so effects show on return unless the tag
    // starts other work.
    private fun run(tag: Int, target: Any?, payload: Any?) = TaskRunnable(tag, target, payload).run()
    private fun tcs() = TaskCompletionSource<Any?>()

    @Test fun engineEvents() {
        val engine = Engine()
        val session = SessionHolder(EngineHolder(engine))
        val event = TaskEvent()
        var got: Any? = null
        run(5, ServiceHolder(ServiceConnector { got = it }), event)
        assertSame(event, got)
        val handle = ConnectionHandle()
        run(6, session, handle)
        assertEquals(listOf(handle), engine.registry)
        // This listener reads the engine's last event at send time, so getting the event proves
        // tag 7 stored it before dispatching.
        engine.dispatcher.listeners.add { _, _ -> got = engine.lastEvent }
        got = null
        run(7, session, event)
        assertSame(event, got)
        // Tag 7 also sends a LastEventUpdate, in the entry whose first element is 25, carrying the
        // same event.
        assertSame(event, (engine.dispatcher.sent.single { it.first == 25 }.second as LastEventUpdate).event)
        val details = StreamDetails()
        // This three-argument form stores the details on the engine and reports an IndexedEvent to
        // the collector.
        TaskRunnable(session, details, ConnectionConfig()).run()
        assertSame(details, engine.streamDetails)
        val (id, report) = engine.collector.sent.last()
        assertEquals(1017 to 3, id to ((report as kotlin.Pair<*, *>).second as IndexedEvent).index)
        val key = StateKey()
        // A known current state lets the check below see it captured in the EventContext that tag
        // 9 reports.
        engine.collector.state.current = key
        // This listener reads streamDetails while the report is sent; seeing the details while the
        // field ends null shows tag 9 reports before clearing it.
        engine.collector.listeners.add { _, _ -> got = engine.streamDetails }
        val lock = ConnectionLock()
        run(9, session, lock)
        assertSame(details, got)
        assertNull(engine.streamDetails)
        val (id9, r9) = engine.collector.sent.last()
        val (context, ev) = r9 as kotlin.Pair<*, *>
        ev as ContextEvent
        // The report pairs an EventContext holding the key with a ContextEvent that points back to
        // that context and to the lock.
        assertTrue(id9 == 1020 && (context as EventContext).key === key && ev.context === context && ev.lock === lock)
    }

    @Test fun appRelease() {
        var closed = false
        // Tag 19 closes every registered instance, empties the list and succeeds the source; a
        // close that throws fails it with that exception.
        CacheManager.instances.add { closed = true }
        val released = tcs()
        run(19, CacheManager(), released)
        assertTrue(closed && CacheManager.instances.isEmpty() && released.task.isSuccessful)
        CacheManager.instances.add { throw IOException("busy") }
        val failed = tcs()
        run(19, CacheManager(), failed)
        assertEquals("busy", failed.task.exception!!.message)
        // The list is static, so it is cleared here to keep the throwing instance out of later
        // runs.
        CacheManager.instances.clear()
        // Constructing AppInstance registers it by name, which tag 21 then deletes.
        AppInstance("app1")
        val deleted = tcs()
        run(21, "app1", deleted)
        assertTrue(deleted.task.isSuccessful)
        // The name is no longer registered, so the second deletion fails with
        // IllegalStateException.
        val unknown = tcs()
        run(21, "app1", unknown)
        assertTrue(unknown.task.exception is IllegalStateException)
    }

    @Test fun streams() {
        val out = ByteArrayOutputStream()
        // Tag 22 copies the whole input stream into the output stream.
        run(22, ByteArrayInputStream("abc".toByteArray()), out)
        assertEquals("abc", out.toString())
        // Reading cat's output to its end only returns once tag 27 has written the payload to its
        // input and closed it.
        val cat = ProcessBuilder("cat").start()
        run(27, cat, ByteArrayInputStream("piped".toByteArray()))
        assertEquals("piped", cat.inputStream.readBytes().decodeToString())
        val dir = kotlin.io.path.createTempDirectory().toFile()
        File(dir, "a").writeText("1"); File(dir, "b").writeText("2")
        // Tag 28 counts on another thread; joining counter.counting waits for it, and the two
        // files give 2.
        val counter = TotalCounter(dir)
        run(28, AsyncProcessor(), counter)
        counter.counting.join()
        assertEquals(2L, counter.total)
    }

    @Test fun tileRequest() {
        var channelName: String? = null
        var sent: Any? = null
        val codec = PigeonCodec.INSTANCE
        // This fake messenger keeps the channel name and decoded message, then answers with an
        // encoded one-item list.
        val host = Messenger { channel, message, reply ->
            channelName = channel; sent = codec.decode(message); reply(codec.encode(listOf("tile")))
        }
        // The channel name must end with this suffix, and the int 4 is expected back from the
        // codec as 4L.
        val args = CallbackArgs(TileRequestSource(PigeonChannel(host, ".s1"), "p1"), 4)
        run(24, args, ReplyPayload(1, 2, 3))
        assertTrue(channelName!!.endsWith("getTileOverlayTile.s1"))
        assertEquals(listOf("p1", ReplyPayload(1, 2, 3), 4L), sent)
        // The decoded reply list is stored on args.reply.
        assertEquals(listOf("tile"), args.reply)
    }

    @Test fun batchRunsHandlersFirst() {
        val order = ArrayList<Any?>()
        val handler = RequestHandler { order.add(it.value) }
        val batch = RequestBatch(listOf(CompletionTask { order.add("done") }))
        // Tag 29 gives each handler its result in list order and only then runs the completion
        // tasks, so done is last.
        run(29, arrayListOf(Pair(handler, RequestResult(1)), Pair(handler, RequestResult(2))), batch)
        assertEquals(listOf(1, 2, "done"), order)
    }

    @Test fun deferredCalls() {
        val intent = Intent("go")
        var got: Any? = null
        run(2, IntentHandler { got = it }, intent)
        assertSame(intent, got)
        val ok = tcs(); val bad = tcs()
        // Tag 3 completes the source with the supplier's value, or fails it with what the supplier
        // throws.
        run(3, ValueSupplier { 42 }, ok)
        run(3, ValueSupplier { throw IOException("no") }, bad)
        assertEquals(42, ok.task.result)
        assertEquals("no", bad.task.exception!!.message)
        val host = androidx.fragment.app.D_2()
        val callback = object : HostCallback {}
        // Tag 17 adds exactly one observer to the host's lifecycle, a LifecycleBinding tying this
        // callback to this host.
        run(17, host, callback)
        val binding = host.getLifecycle().observers.single() as LifecycleBinding
        assertTrue(binding.callback === callback && binding.host === host)
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // Tag 18 finishes the job without asking for a reschedule; the parameters come from an
        // empty parcel.
        run(18, service, JobParameters.CREATOR.createFromParcel(Parcel.obtain()))
        assertTrue(shadowOf(service).getIsJobFinished() && !shadowOf(service).getIsRescheduleNeeded())
        var unlocked = false
        // Tag 20 must release the lock handle even when the runnable throws, while the IOException
        // still reaches the caller.
        assertThrows(IOException::class.java) {
            run(20, LockHandle { unlocked = true }, Runnable { throw IOException() })
        }
        assertTrue(unlocked)
    }

    @Test fun messaging() {
        val intent = Intent("msg")
        val latch = CountDownLatch(1)
        // Tag 23 hands the intent to the background service and counts the latch down to zero.
        run(23, intent, latch)
        assertEquals(0, latch.count)
        assertSame(intent, FlutterFirebaseMessagingBackgroundService.v.intents.last())
        var got: Any? = null
        run(25, EventSinkHolder { got = it }, "e")
        assertEquals("e", got)
        // Tag 26 sends notifyError with the JSON object's string form as the argument.
        run(26, EventChannelHolder { m, a, _ -> got = "$m $a" }, JSONObject().put("k", 1))
        assertEquals("notifyError {\"k\":1}", got)
    }
}
