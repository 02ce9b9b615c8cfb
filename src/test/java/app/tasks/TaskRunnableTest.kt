/*
 * Tests TaskRunnable built from a payload and an integer id that picks what run does: state
 * updates, refresh timing, activity status, countdowns, queued jobs, serial runners, view
 * scanning, network state, frame scheduling, channel replies, process lifecycle and messaging.
 * Most tests append what they observe to the shared calls list and compare it once at the end, so
 * the order of appends is part of each check.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.HandlerThread
import android.text.InputType
import android.view.Choreographer
import android.widget.*
import androidx.lifecycle.*
import bridge.EventSinkHolder
import callbacks.ResultCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import creation.CreateSelector
import deferred.DeferredQueue
import display.*
import engine.FontPrefetcher
import events.DispatchedEvent
import executors.SerialRunner
import handlers.*
import io.flutter.embedding.engine.FlutterEngine
import java.io.Flushable
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit.MILLISECONDS
import jobs.QueuedJob
import loaders.ContentLoader
import location.PermissionReplyApi
import messaging.ServiceIntentWatchdog
import messaging.ToggleHandler
import network.NetworkWatcher
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.PersistedQueue
import refresh.*
import results.ResultHelper
import retrieval.GetSelector
import safety.CrashShield
import screens.ScreenPresenter
import selection.SelectorCallback
import status.*
import support.SupportHandle
import sync.CountdownTask
import viewscan.*
import workers.BackgroundWorker

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val calls = mutableListOf<Any?>()

    /**
     * Builds the task and runs it at once on the test thread.
     */
    private fun run(payload: Any?, id: Int) = TaskRunnable(payload, id).run()

    /**
     * Implements both callback interfaces so one object fits wherever a task wants either; it
     * records results and notImplemented calls and ignores the rest.
     */
    private inner class Recorder : ResultCallback, PermissionReplyApi {
        override fun onResult(result: Any?) { calls += result }
        override fun onError(error: Any?) {}
        override fun success(result: Any?) {}
        override fun error(code: String, message: String?, details: Any?) {}
        override fun notImplemented() { calls += "notImplemented" }
    }

    @Test
    fun stateUpdates() {
        // Id 0 passes the current state, flags and an action to update, then flushes the tracker;
        // the expected list puts update before flush.
        run(object : EventDispatcher {
            override val tracker = Flushable { calls += "flush" }
            override fun currentState() = "s"
            override fun update(state: Any?, flags: Int, action: EventAction) { calls.add(listOf(state, flags, action.id)) }
        }, 0)
        run(ResultHelper { code, action -> calls.add(listOf(code, action.id)) }, 1)
        val state = RefreshState()
        // At 299999 ms the state stays unmarked; at 300000 it is marked and elapsed resets to 0,
        // so the limit is reached inclusively.
        val timer = RefreshTimer(299_999, RefreshTimer.Holder(state))
        run(timer, 2)
        calls += state.needsRefresh
        timer.elapsedMillis = 300_000
        run(timer, 2)
        calls.add(listOf(state.needsRefresh, timer.elapsedMillis))
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val monitor = StatusMonitor(activity)
        // Each round refreshes the monitor, then reports: a live activity gives true twice, and
        // after finish both values are false.
        repeat(2) {
            run(monitor, 12)
            run(StatusReporter(activity) { calls.add(listOf(it, monitor.active)) }, 13)
            activity.finish()
        }
        run(ContentLoader { calls += "load" }, 15)
        run(ScreenPresenter { calls += "update" }, 16)
        assertEquals(listOf(listOf("s", 1028, 24), "flush", listOf(-1, 18), false, listOf(true, 0L),
            listOf(true, true), listOf(false, false), "load", "update"), calls)
    }

    @Test
    fun concurrencyHelpers() {
        // After three ticks from 2 and one run while cancelled, remaining ends at -1, complete has
        // run once and failure holds an IllegalStateException.
        val countdown = CountdownTask(2) { calls += "complete" }
        repeat(3) { run(countdown, 7) }
        countdown.cancelled = true
        run(countdown, 7)
        assertEquals(listOf(-1L, true), listOf(countdown.remaining, countdown.failure is IllegalStateException))
        val queue = DeferredQueue()
        listOf({ calls += "a" }, { error("boom") }, { calls += "c" }).forEach { queue.pending += QueuedJob(it) }
        // Across the blocked and unblocked runs only the first job's effect shows and two jobs
        // stay pending; runCatching absorbs any exception from the failing job.
        queue.blocker = Any()
        run(queue, 10)
        queue.blocker = null
        runCatching { run(queue, 10) }
        val scheduled = mutableListOf<Runnable>()
        // Id 20 schedules exactly one drain, and the two queued runnables run once each, in order,
        // across the two calls with running toggled.
        val runner = SerialRunner({ scheduled += it }, ArrayDeque(listOf(Runnable { calls += "1" }, Runnable { calls += "2" })))
        run(runner, 20)
        runner.running.set(true)
        scheduled[0].run()
        runner.running.set(false)
        scheduled[0].run()
        // The one-shot action runs on its first call only.
        val once = OneShotAction { calls += "once" }
        repeat(2) { run(once, 28) }
        run(CompletionReporter(Recorder(), "done"), 29)
        // Joining waits for the worker thread, so its append lands before the check.
        BackgroundWorker { calls += "worker" }.also { run(it, 6) }.join()
        // Id 11 must make the handler thread end, so isAlive is false after the bounded join.
        val thread = HandlerThread("t").apply { start(); run(this, 11) }
        thread.join(1000)
        assertEquals(listOf("complete", "a", "1", "2", "once", "done", "worker", 2, 1, false),
            calls + queue.pending.size + scheduled.size + thread.isAlive)
    }

    @Test
    fun viewScan() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The lengths sit on a 300-character limit: 300 characters are bound, 301 are not.
        val views = listOf("hello", "secret", "x".repeat(301), "y".repeat(300)).map { TextView(activity).apply { text = it } }
        views[1].inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // An EditText whose getText throws the failure set on it, to make the scan fail on demand.
        val broken = object : EditText(activity) {
            var failure: Throwable? = null
            override fun getText() = failure?.let { throw it } ?: super.getText()
        }
        activity.setContentView(LinearLayout(activity).apply { (views + broken).forEach(::addView) })
        val task = ViewScanTask(WeakReference(activity))
        run(task, 9)
        assertEquals(activity.window.decorView to activity.localClassName, ViewRegistry.seenViews[views[0]])
        assertEquals(listOf(true, false, false, true), views.map { it in ViewRegistry.seenViews })
        // A RuntimeException leaves the scan enabled, while a LinkageError disables it in
        // CrashShield.
        val disabled = listOf(RuntimeException(), LinkageError()).map {
            broken.failure = it
            run(task, 9)
            CrashShield.isDisabled(ViewScanTask::class.java)
        }
        // Once disabled, a rescan binds nothing, so the cleared registry stays empty.
        ViewRegistry.seenViews.clear()
        run(task, 9)
        assertEquals(listOf(false, true, 0), disabled + ViewRegistry.seenViews.size)
    }

    @Test
    fun networkState() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val watcher = NetworkWatcher(NetworkWatcher.Provider(manager)) { calls += it }
        val capabilities = NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        // Internet capability on the active network reports ONLINE; with no active network info
        // the next run reports OFFLINE.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        run(watcher, 14)
        shadowOf(manager).setActiveNetworkInfo(null)
        run(watcher, 14)
        assertEquals(listOf(NetworkStates.ONLINE, NetworkStates.OFFLINE), calls)
    }

    @Test
    fun frames() {
        run(FrameController { calls += "schedule" }, 21)
        // After the looper idles, the vsync callback has fired, the counter is down from 2 to 1
        // and the engine's font prefetch is flagged.
        val counter = FrameCounter(2).also { run(it, 22) }
        run(VsyncCallback(Choreographer.getInstance()) { calls += "vsync" }, 23)
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        val engine = FlutterEngine()
        run(FontPrefetcher(engine), 25)
        assertEquals(listOf("schedule", "vsync", 1, true), calls + counter.pendingFrames + engine.flutterJni.fontManagerPrefetched)
    }

    @Test
    fun replies() {
        run(SupportHandle(), 4)
        // Id 4 casts its payload, so a String fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { run("x", 4) }
        // Ids 5, 8 and 17 together record two notImplemented calls and one null result.
        run(Recorder(), 5)
        run(EventSinkHolder(Recorder()), 8)
        run(Recorder(), 17)
        // Both selector ids must report a failure whose message starts with the launch failure
        // text.
        val failed = SelectorCallback { calls += it.message.startsWith("Failed to launch the selector UI.") }
        run(CreateSelector { failed }, 24)
        run(GetSelector { failed }, 26)
        assertEquals(listOf("notImplemented", "notImplemented", null, true, true), calls)
    }

    @Test
    fun processLifecycle() {
        // The test expects ON_PAUSE last in f and d false with a at 1, then ON_STOP and d true
        // with a at 0 and b at 1.
        val owner = G_2().apply { a = 1 }
        run(owner, 27)
        assertEquals(listOf(Lifecycle.Event.ON_PAUSE, false), listOf(owner.f.last, owner.d))
        owner.a = 0
        owner.b = 1
        run(owner, 27)
        assertEquals(listOf(Lifecycle.Event.ON_STOP, true), listOf(owner.f.last, owner.d))
    }

    @Test
    fun messaging() {
        val messaging = FirebaseMessaging()
        val toggle = ToggleHandler.Toggle(messaging, false)
        // The task takes a map entry keyed by the handler; across the off and on runs exactly one
        // sync start is expected.
        val entry = mapOf(ToggleHandler(toggle) to null).entries.first()
        listOf(false, true).forEach {
            toggle.enabled = it
            TaskRunnable(entry, DispatchedEvent()).run()
        }
        assertEquals(1, messaging.syncStarts)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("q", 0)
        // Id 18 saves each item followed by the separator, giving a,b, for two items and an empty
        // string for none.
        val stored = listOf(listOf("a", "b"), listOf()).map {
            run(PersistedQueue(ArrayDeque(it), prefs, "k", ","), 18)
            prefs.getString("k", null)
        }
        assertEquals(listOf("a,b,", ""), stored)
        val completion = TaskCompletionSource<Void?>()
        // Id 19 must complete the watchdog's completion source.
        run(ServiceIntentWatchdog(Intent("act"), completion), 19)
        assertTrue(completion.task.isComplete)
    }
}
