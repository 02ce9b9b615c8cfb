/*
 * Dispatches one Runnable type over twenty-nine numbered jobs plus a fallback. The constructor
 * stores an untyped payload and an integer, and run() casts the payload to the type the chosen
 * branch expects, so a mismatched pair fails with a ClassCastException. Most branches make one
 * call on the payload. The countdown, deferred list, persisted queue and serial runner branches
 * read and write state on the payload across calls, and the serial runner posts a new instance
 * with id 20 to drain its queue.
 */
package app.tasks

import android.app.Activity
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.HandlerThread
import android.util.Log
import android.view.View
import androidx.lifecycle.G_2
import androidx.lifecycle.Lifecycle
import bridge.EventSinkHolder
import callbacks.ResultCallback
import com.google.firebase.messaging.FirebaseMessaging
import creation.CreateSelector
import deferred.DeferredQueue
import display.FrameController
import display.FrameCounter
import display.VsyncCallback
import engine.FontPrefetcher
import events.DispatchedEvent
import executors.SerialRunner
import handlers.CompletionReporter
import handlers.OneShotAction
import java.util.ArrayDeque
import jobs.QueuedJob
import loaders.ContentLoader
import messaging.ServiceIntentWatchdog
import messaging.ToggleHandler
import network.NetworkWatcher
import prefs.PersistedQueue
import privacy.SensitiveViews
import refresh.RefreshState
import refresh.RefreshTimer
import replies.PermissionReplyApi
import results.ResultHelper
import retrieval.GetSelector
import safety.CrashShield
import screens.ScreenPresenter
import selection.ResultWrapper
import status.StatusChecks
import status.StatusMonitor
import status.StatusReporter
import support.SupportHandle
import sync.CountdownTask
import views.ViewLookup
import viewscan.ViewBinder
import viewscan.ViewRegistry
import viewscan.ViewScanTask
import viewscan.ViewTreeReader
import workers.BackgroundWorker

/**
 * Runs one of several small tasks on [payload]; [taskId] picks which one.
 */
class TaskRunnable(val payload: Any?, val taskId: Int) : Runnable {
    /**
     * The event argument is not used; the entry becomes the payload and id 3 selects the branch
     * that casts it back to Map.Entry and reads its key as a ToggleHandler.
     */
    constructor(entry: Map.Entry<*, *>, event: DispatchedEvent) : this(entry, 3)

    /**
     * Any id outside 0 to 28 falls to the else branch, which treats the payload as a
     * CompletionReporter.
     */
    override fun run() {
        val value = payload
        when (taskId) {
            0 -> {
                val dispatcher = value as EventDispatcher
                dispatcher.update(dispatcher.currentState(), 1028, EventAction(24))
                dispatcher.tracker.flush()
            }

            1 -> {
                val helper = value as ResultHelper
                helper.deliver(-1, CallbackAction(18))
            }

            2 -> {
                // Once at least 300000 ms have built up, the holder's RefreshState is flagged and
                // the count restarts from zero, so a value of 300000 triggers but 299999 does not.
                val timer = value as RefreshTimer
                if (timer.elapsedMillis >= 300_000L) {
                    (timer.holder.state as RefreshState).needsRefresh = true
                    timer.elapsedMillis = 0L
                }
            }

            3 -> {
                val toggle = ((value as Map.Entry<*, *>).key as ToggleHandler).toggle
                if (toggle.isEnabled()) {
                    FirebaseMessaging.l
                    (toggle.messaging as FirebaseMessaging).k()
                }
            }

            // Only fails if the payload is missing or of the wrong type.
            4 -> (value as SupportHandle).javaClass

            5 -> {
                (value as PermissionReplyApi).notImplemented()
            }

            6 -> {
                (value as BackgroundWorker).start()
            }

            // Each run lowers remaining by one under the lock unless the task was cancelled.
            // Starting from 1, the first run reaches 0 and calls complete(); a further run reaches
            // -1 and records an IllegalStateException as the failure instead.
            7 -> (value as CountdownTask).let { synchronized(it.lock) {
                if (it.cancelled) return@let
                val remaining = it.remaining - 1L
                it.remaining = remaining
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        val error = IllegalStateException()
                        synchronized(it.lock) { it.failure = error }
                    } else {
                        it.complete()
                    }
                }
            } }

            8 -> (value as EventSinkHolder).let { it.result.notImplemented() }

            // The scan is skipped entirely while CrashShield is disabled for ViewScanTask.
            9 -> (value as ViewScanTask).let { task ->
                if (!CrashShield.isDisabled(ViewScanTask::class.java)) {
                    try {
                        val reference = task.activityRef
                        val rootView = ViewLookup.rootView(reference.get() as Activity?)
                        val activity = reference.get() as Activity?
                        if (rootView != null && activity != null) {
                            val candidates = ViewTreeReader.collectViews(rootView)
                            for (item in candidates) {
                                val candidate = item as View
                                // Sensitive views are passed over before their text is read.
                                if (SensitiveViews.isSensitive(candidate)) continue
                                val text = ViewTreeReader.readText(candidate)
                                // Only views whose text is 1 to 300 characters long are bound to
                                // the root view, labelled with the activity's local class name.
                                if (text.isNotEmpty() && text.length <= 300) {
                                    ViewRegistry.seenViews
                                    val label = activity.localClassName
                                    ViewBinder.bind(candidate, rootView, label)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    } catch (throwable: Throwable) {
                        CrashShield.report(throwable, ViewScanTask::class.java)
                    }
                }
            }

            10 -> {
                val holder = value as DeferredQueue
                // The loop stops as soon as the queue empties or a blocker is set, which a job may
                // do while it runs.
                while (holder.pending.isNotEmpty() && holder.blocker == null) {
                    (holder.pending[0] as QueuedJob).action.run()
                    // The head is removed only after its action returns, so a job that throws
                    // stays at the front.
                    holder.pending.removeAt(0)
                }
            }

            11 -> (value as HandlerThread).quit()

            12 -> StatusMonitor.refresh(value as StatusMonitor)

            13 -> (value as StatusReporter).let { manager ->
                manager.listener.onChanged(StatusChecks.isActive(manager.target))
            }

            14 -> {
                (value as NetworkWatcher).let { watcher ->
                    val manager =
                        watcher.provider.manager as ConnectivityManager
                    val network = manager.activeNetwork
                    val capabilities = manager.getNetworkCapabilities(network)
                    watcher.sink.emit(NetworkStates.fromCapabilities(capabilities))
                }
            }

            15 -> (value as ContentLoader).load()
            16 -> (value as ScreenPresenter).update()
            17 -> (value as ResultCallback).onResult(null)
            18 -> (value as PersistedQueue).let { prefs ->
                synchronized(prefs.items as ArrayDeque<*>) {
                    val editor = (prefs.preferences as SharedPreferences).edit()
                    val key = prefs.key as String
                    var joined = ""
                    @Suppress("UNCHECKED_CAST")
                    for (item in prefs.items as ArrayDeque<String>) {
                        // The separator follows every item, the last one included: items "a" and
                        // "b" with separator "," are stored as "a,b,". An empty deque stores an
                        // empty string.
                        joined = joined + item + (prefs.separator as String?)
                    }
                    // commit() writes the preferences synchronously on this thread.
                    editor.putString(key, joined).commit()
                }
            }

            19 -> (value as ServiceIntentWatchdog).let { watchdog ->
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + watchdog.intent.action + " finishing.")
                // trySetResult does not throw if the task has already been completed elsewhere.
                watchdog.completion.trySetResult(null)
            }

            20 -> (value as SerialRunner).let { holder ->
                val executor = holder.executor
                val queue = holder.queue
                val flag = holder.running
                // The compare-and-set lets only one execution drain the queue at a time; a run
                // that loses the race returns at once and leaves the work to the running one.
                if (flag.compareAndSet(false, true)) {
                    try {
                        val next = queue.poll() as Runnable?
                        next?.run()
                    } finally {
                        // Clearing the flag in finally and re-posting while items remain keeps the
                        // queue draining one item per execution, even after a job throws.
                        flag.set(false)
                        if (queue.isNotEmpty()) executor.execute(TaskRunnable(holder, 20))
                    }
                }
            }

            21 -> (value as FrameController).scheduler.schedule()
            22 -> (value as FrameCounter).pendingFrames--
            23 -> (value as VsyncCallback).let { callback ->
                callback.choreographer.postVsyncCallback(callback)
            }

            24 -> (value as CreateSelector).let { api ->
                api.callback().fail(ResultWrapper("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            }

            25 -> (value as FontPrefetcher).engine.flutterJni.prefetchDefaultFontManager()
            26 -> (value as GetSelector).let { api ->
                api.callback().fail(ResultWrapper("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            }

            // ON_STOP is dispatched only once c is true, so within a single run it follows the
            // ON_PAUSE that set c; otherwise it depends on c having been set by an earlier run.
            27 -> (value as G_2).let { owner ->
                val activityCount = owner.b
                val registry = owner.f
                if (activityCount == 0) {
                    owner.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }

            28 -> (value as OneShotAction).let { wrapper ->
                wrapper.pending?.run {
                    run()
                    wrapper.pending = null
                }
            }

            else -> CompletionReporter.report(value as CompletionReporter)
        }
    }
}
