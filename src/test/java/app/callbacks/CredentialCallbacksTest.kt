/*
 * Tests callbacks that hand a result or an error to a ResultCallback through an executor, across
 * the kinds of ResultSupplier and ErrorReporter. The executor only queues runnables, so nothing
 * reaches the callback until drain runs the queue, and each check compares the recorded R and E
 * pairs in order.
 */
package app.callbacks

import P.*
import Q.*
import S5.*
import W.*
import Y.*
import Y1.*
import android.os.CancellationSignal
import d0.*
import java.io.*
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialCallbacksTest {
    private val queue = ArrayDeque<Runnable>()
    /**
     * Queues each task instead of running it, so a callback stays pending until drain.
     */
    private val executor = java.util.concurrent.Executor { queue.add(it) }
    private val got = ArrayList<Any?>()
    private val callback = object : ResultCallback {
        override fun onResult(result: Any?) { got.add("R" to result) }
        override fun onError(error: Any?) { got.add("E" to error) }
    }

    /**
     * Requires that nothing reached the callback early, runs every queued task including any
     * queued meanwhile, then returns and clears what was recorded.
     */
    private fun drain(): List<Any?> {
        assertTrue(got.isEmpty())
        while (queue.isNotEmpty()) queue.removeFirst().run()
        return got.toList().also { got.clear() }
    }

    /**
     * Wraps a value in a Ref.ObjectRef, which some kinds take instead of the bare value.
     */
    private fun ref(v: Any?) = Ref.ObjectRef<Any?>().apply { element = v }

    @Test fun signOut() {
        CancelableCallback(CancellationSignal(), executor, callback).invoke(null)
        assertEquals(listOf("R" to null), drain())
        // A signal cancelled beforehand suppresses the result, so nothing is delivered.
        CancelableCallback(CancellationSignal().apply { cancel() }, executor, callback).invoke(null)
        assertEquals(emptyList<Any?>(), drain())
        // With a throwable, ErrorReporter delivers an ErrorResult carrying that throwable's
        // message.
        ErrorReporter(IllegalStateException("gone"), executor, callback).invoke()
        assertEquals("gone", ((drain().single() as Pair<*, *>).second as ErrorResult).message)
    }

    @Test fun credentialResults() {
        val provider = ApiProvider(executor, callback)
        val holder = ApiHolder(executor, callback)
        val r = TaskResult(1); val p = ResultPayload(2); val w = ResultWrapper(3); val v = ValueWrapper(4)
        // Each triple is kind, argument and expected call; for a ref the error carries its
        // element, so ref(5) yields E to 5.
        val cases = listOf(
            Triple(2, r, "R" to r), Triple(3, ref(5), "E" to 5), Triple(4, p, "R" to p), Triple(5, w, "E" to w),
            Triple(6, r, "R" to r), Triple(7, ref(6), "E" to 6), Triple(8, p, "R" to p), Triple(9, w, "E" to w),
            Triple(10, v, "E" to v))
        for ((kind, arg, expected) in cases) {
            // Kinds below 6 go to the ApiProvider, the rest to the ApiHolder.
            ResultSupplier(kind, if (kind < 6) provider else holder, arg).invoke()
            assertEquals("kind $kind", listOf(expected), drain())
        }
        // Kind 0 unwraps the ref to 7, while kind 4 passes the wrapper itself.
        ErrorReporter(executor, callback, ref(7), 0).invoke()
        ErrorReporter(executor, callback, w, 4).invoke()
        assertEquals(listOf("E" to 7, "E" to w), drain())
    }

    @Test fun forwarding() {
        var seen: Any? = null
        // This ResultSupplier hands the ref's element, not the ref, to the lambda.
        ResultSupplier({ x: Any? -> seen = x }, ref("v")).invoke()
        assertEquals("v", seen)
        val message = Message("m")
        ResultSupplier(11, ChannelHost { seen = it }, message).invoke()
        assertSame(message, seen)
    }

    @Test fun preferences() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.getSharedPreferences("store", 0).edit().putInt("k", 3).commit()
        // Kind 12 opens the shared preferences named store, so the value 3 committed above reads
        // back.
        assertEquals(3, (ResultSupplier(12, context, "store").invoke() as android.content.SharedPreferences).getInt("k", 0))
        // Kind 13 maps the name user to datastore/user.preferences_pb under the files directory.
        assertEquals(File(context.filesDir, "datastore/user.preferences_pb"), ResultSupplier(13, context, PreferenceFile("user")).invoke())
    }
}
