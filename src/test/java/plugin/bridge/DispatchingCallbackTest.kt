/*
 * Checks DispatchingCallback, which pairs a target with an int kind; the kind and the method
 * called decide what it does. The cases cover sign-in replies, proxy-channel replies and reports,
 * PNG snapshots, location and settings answers, task results, authorization failures and subtitle
 * cues. Every fake target and channel appends to got, so assertions read entries by index and
 * depend on the exact order and count of calls. Some cases also use static state: the
 * ResolverRequest maps and Channel.lastReport.
 */
package plugin.bridge

import android.graphics.Bitmap
import android.location.Location
import android.os.Looper
import auth.PhoneAssertion
import auth.TotpAssertion
import authorization.AuthFailure
import authorization.AuthFailureType
import authorization.AuthHost
import com.google.android.gms.tasks.Tasks
import location.LocationCallbackApi
import location.PermissionReplyApi
import maps.FlutterError
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import output.EventTarget
import pending.ResultHolder
import references.ReferenceHandle
import replies.ReplyChannel
import reporting.Channel
import session.MultiFactorSession
import settings.SettingsResult
import subtitle.EncodedCues
import subtitle.TimedCues
import subtitle.TrackRecorder
import v4.AppInstance
import view.ViewHolderRefresher
import webview.*
import java.io.DataInputStream

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackTest {
    /**
     * Holds every reply, result and call in arrival order. JUnit makes a fresh instance for each
     * test, so each test starts with an empty list.
     */
    private val got = ArrayList<Any?>()
    private val channel = object : ReplyChannel { override fun reply(reply: Any?) { got.add(reply) } }
    private val result = object : MethodResult {
        override fun success(result: Any?) { got.add(result) }
        override fun error(error: FlutterError) { got.add(error) }
        override fun complete() { got.add("done") }
        override fun fail(exception: Exception?) { got.add(exception) }
    }
    /**
     * A sign-in reply arrives as a list whose first element is a Kotlin Result; this picks that
     * Result out of entry i.
     */
    private fun outcome(i: Int) = (got[i] as List<*>)[0] as Result<*>

    @Test fun multiFactorSignIn() {
        AppInstance("mf")
        // The message finds the resolver and the assertion by keys r and t. The stub back end
        // echoes the session's user and info id s1.
        ResolverRequest.resolvers["r"] = MultiFactorSession("mf", MultiFactorSession.Info("s1"), "user")
        ResolverRequest.assertions["t"] = TotpAssertion()
        val cb = DispatchingCallback(null, 0)
        cb.handleMessage(arrayListOf("r", PhoneVerification("v", "123"), "t"), channel)
        // The successful reply is posted to the main looper, so the looper must be idled before
        // got holds it. The not-found reply below is read without idling.
        shadowOf(Looper.getMainLooper()).idle()
        // The stub back end answers [user, assertion, sessionId]. The verification code 123 ends
        // up in a PhoneAssertion, and s1 comes from the session info.
        val signedIn = outcome(0).getOrThrow() as List<*>
        assertEquals("user", signedIn[0])
        assertEquals("123", (signedIn[1] as PhoneAssertion).credential.code)
        assertEquals("s1", signedIn[2])
        cb.handleMessage(arrayListOf("unknown", null, "t"), channel)
        assertEquals("Resolver not found", outcome(1).exceptionOrNull()!!.message)
    }

    @Test fun webViewProxy() {
        var thrown: Throwable? = null
        val handler = object : ProxyApiHandler {
            // Records the callback and then throws whatever thrown holds, so each call adds two
            // entries: the callback, then the reply.
            override fun handle(callback: Any, identifier: Long) { got.add(callback); thrown?.let { throw it } }
        }
        val proxy = DispatchingCallback(ProxyHost(Registrar(handler)), 21)
        proxy.handleMessage(listOf(5L), channel)
        // A handler that returns normally gives the reply [null].
        assertEquals(listOf(null), got[1])
        thrown = PigeonException("code", "message", "details")
        proxy.handleMessage(listOf(5L), channel)
        assertEquals(listOf("code", "message", "details"), got[3])
        thrown = IllegalStateException("boom")
        proxy.handleMessage(listOf(5L), channel)
        // Other exceptions reply with the simple class name and toString first; only those two
        // items are checked.
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: boom"), (got[5] as List<*>).take(2))
        thrown = null
        // Index 6 is the ReferenceRemover built from [7, web], since six entries came before it.
        DispatchingCallback(RemoveReferenceHandler(Registrar(handler)), 3).handleMessage(listOf(7L, "web"), channel)
        assertEquals("web", (got[6] as ReferenceRemover).webViewInstanceId)

        // Kind 15 with three items reports them after the type and instance id, giving
        // AndroidMessage 9: c, m, d.
        DispatchingCallback(InstanceHost(9), 15).handleResult(listOf("c", "m", "d"))
        assertEquals("AndroidMessage 9: c, m, d", Channel.lastReport)
        // Kind 28 with one item leaves lastReport as it was.
        DispatchingCallback(InstanceHost(8), 28).handleResult(listOf("only"))
        assertEquals("AndroidMessage 9: c, m, d", Channel.lastReport)
        // A null reply under kind 99 is reported as a channel error for instance 8.
        DispatchingCallback(InstanceHost(8), 99).handleResult(null)
        assertTrue(Channel.lastReport!!.startsWith("SslCertificate 8: channel-error"))
        // A reply that is not a list is logged under PigeonProxyApiRegistrar, ending with the
        // instance id.
        DispatchingCallback(ReferenceHandle(4), 14).handleResult("not a list")
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").last().msg.endsWith("identifier: 4"))
    }

    @Test fun snapshot() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        DispatchingCallback(result, 0).onSnapshotReady(bitmap)
        // The bytes open with the PNG signature, 0x89 followed by PNG, and the source bitmap is
        // recycled after encoding.
        assertEquals(0x89.toByte(), (got[0] as ByteArray)[0])
        assertEquals("PNG", String(got[0] as ByteArray, 1, 3))
        assertTrue(bitmap.isRecycled)
        // A null bitmap gives an error with code Snapshot failure instead of success.
        DispatchingCallback(result, 0).onSnapshotReady(null)
        assertEquals("Snapshot failure", (got[1] as FlutterError).code)
    }

    @Test fun location() {
        val reply = object : PermissionReplyApi {
            override fun success(result: Any?) { got.add(result) }
            override fun error(code: String, message: String?, details: Any?) { got.add(code) }
            override fun notImplemented() {}
        }
        val settings = DispatchingCallback(ResultHolder(reply), 5)
        fun check(states: SettingsResult.States?) =
            settings.onComplete(Tasks.forResult(SettingsResult(SettingsResult.Response(states))))
        check(SettingsResult.States(false, true))
        check(SettingsResult.States(false, false))
        check(null)
        settings.onComplete(Tasks.forResult(null))
        settings.onComplete(Tasks.forException(Exception()))
        // With the first flag false, the reply follows the second flag, and missing states give
        // false. A null result or a failed task gives the error code SERVICES_UNKNOWN.
        assertEquals(listOf(true, false, false, "SERVICES_UNKNOWN", "SERVICES_UNKNOWN"), got)

        val view = object : ViewHolderRefresher {
            override val state = "stored"
            override fun refresh(state: Any?) { got.add(state) }
        }
        // Kind 4 ignores the success value and refreshes the view with its own stored state.
        DispatchingCallback(view, 4).onSuccess(null)
        val callback = object : LocationCallbackApi {
            override fun onLocation(location: Location?) { got.add(location) }
            override fun onError(code: Int) { got.add(code) }
        }
        val here = Location("gps")
        DispatchingCallback(callback, 5).onSuccess(here)
        DispatchingCallback(callback, 6).onFailure(Exception())
        // Kind 5 passes the location on, and kind 6 turns a failure into error code 2; drop(5)
        // skips the five settings replies.
        assertEquals(listOf("stored", here, 2), got.drop(5))
    }

    @Test fun taskToMethodResult() {
        val failure = Exception("x")
        for (kind in 1..2) {
            // Kind 1 reports a success through complete, without the value, while kind 2 passes
            // the value to success. Both hand a failure to fail unchanged.
            DispatchingCallback(result, kind).onComplete(Tasks.forResult("value"))
            DispatchingCallback(result, kind).onComplete(Tasks.forException(failure))
        }
        assertEquals(listOf("done", failure, "value", failure), got)
    }

    @Test fun authorizationFailure() {
        val host = object : AuthHost { override fun onFailure(failure: AuthFailure) { got.add(failure) } }
        // Kind 7 wraps the exception in an AuthFailure of type AUTHORIZE_FAILURE that keeps the
        // exception's message.
        DispatchingCallback(host, 7).onFailure(Exception("denied"))
        val failure = got[0] as AuthFailure
        assertEquals(AuthFailureType.AUTHORIZE_FAILURE, failure.type)
        assertEquals("denied", failure.message)
    }

    @Test fun subtitleCues() {
        val recorder = object : TrackRecorder {
            override val pending = ArrayList<EncodedCues>()
            override val threshold = 100L
            override fun emit(sample: EncodedCues) { got.add(sample) }
        }
        val cb = DispatchingCallback(recorder, 11)
        cb.accept(TimedCues(10, listOf("early"), 20))
        cb.accept(TimedCues(90, listOf("a", "b"), 20))
        // Both cue sets stay in pending, but only the one starting at 90 has been emitted.
        assertEquals(2, recorder.pending.size)
        val emitted = got.single() as EncodedCues
        assertEquals(90L, emitted.startTime)
        // The emitted bytes hold the third TimedCues value as a long, the cue count as an int,
        // then each cue as a modified-UTF string: 20, 2, a, b.
        val data = DataInputStream(emitted.bytes.inputStream())
        assertEquals(listOf<Any>(20L, 2, "a", "b"), listOf(data.readLong(), data.readInt(), data.readUTF(), data.readUTF()))
        val target = object : EventTarget { override fun deliver(cues: TimedCues?) { got.add(cues) } }
        // A null cue set reaches the target as null.
        DispatchingCallback(target, 0).accept(null)
        assertNull(got[1])
    }
}
