/*
 * Each step builds its own input, hands it to a job chosen by an int kind and prints what the job
 * left behind or returned; nothing is asserted. The steps share only the Robolectric application
 * context. The token step relies on the FirebaseAuth stub's per-app instance.
 */
package example

import android.graphics.Bitmap
import android.os.Parcel
import app.callbacks.ResultSupplier
import app.parcel.KindedCreator
import app.parcel.StringPair
import app.tasks.TaskRunnable
import authflow.AuthTokenContinuation
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import d0.PreferenceFile
import maps.FlutterError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import plugin.bridge.DispatchingCallback
import plugin.bridge.MethodResult
import prefs.PersistedQueue
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.ArrayDeque

/** Drives several jobs on input it makes, under Robolectric as the host, and prints what came back. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test fun run() {
        val context = RuntimeEnvironment.getApplication()

        // Writes a safe-parcel object with string fields 2 and 3, then rewinds to position 0 so
        // the creator reads from the header; without the rewind, reading would start past the
        // written data.
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 2, "alice", false)
        SafeParcelWriter.writeString(parcel, 3, "bob", false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val pair = KindedCreator(1).createFromParcel(parcel) as StringPair
        println("parcel kind 1 -> ${pair.first}, ${pair.second}")

        println("datastore file -> " + ResultSupplier(13, context, PreferenceFile("user")).invoke())

        val prefs = context.getSharedPreferences("queue", 0)
        // Runs job 18 on a queue holding a and b, then prints whatever it left under key items in
        // the queue preferences.
        TaskRunnable(PersistedQueue(ArrayDeque(listOf("a", "b")), prefs, "items", ","), 18).run()
        println("persisted queue -> " + prefs.getString("items", null))

        val copy = ByteArrayOutputStream()
        // Fully qualified because this TaskRunnable is a different class from the imported
        // app.tasks one. The printout shows, as text, what reached copy.
        app.callbacks.TaskRunnable(22, ByteArrayInputStream("piped bytes".toByteArray()), copy).run()
        println("stream copy -> $copy")

        val exchange = AuthTokenContinuation()
        // The tenant set on the app's FirebaseAuth instance replaces own-tenant on the request, so
        // this prints tenant-1 with token-42.
        com.google.firebase.auth.FirebaseAuth.getInstance(v4.AppInstance("example")).i = "tenant-1"
        exchange.request = A4.AppHolder("example")
        exchange.target = z4.TokenRequest("own-tenant")
        val sent = (exchange.then(Tasks.forResult(z4.TokenResult("token-42"))) as Task<*>).result as List<*>
        println("token exchange -> tenant ${(sent[0] as z4.TokenRequest).tenantId}, token ${sent[1]}")

        // Kind 0 with a MethodResult encodes the bitmap as PNG and passes the bytes to success, so
        // the 4 by 4 bitmap prints its encoded size.
        DispatchingCallback(object : MethodResult {
            override fun success(result: Any?) = println("snapshot -> ${(result as ByteArray).size} PNG bytes")
            override fun error(error: FlutterError) = println("snapshot -> error $error")
            override fun complete() {}
            override fun fail(exception: Exception?) {}
        }, 0).onSnapshotReady(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
    }
}
