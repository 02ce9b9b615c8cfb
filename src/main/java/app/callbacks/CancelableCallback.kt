/*
 * A one-argument function whose invoke ignores its Void result and hands the cancellation signal,
 * plus a kind-0 ResultSupplier built from the executor and callback, to Companion.b.
 */
package app.callbacks

import P.ResultCallback
import android.os.CancellationSignal
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda

class CancelableCallback(
    @JvmField val signal: CancellationSignal?,
    @JvmField val executor: Executor?,
    @JvmField val callback: ResultCallback?
) : Lambda<Unit>(1), (Void?) -> Unit {

    override fun invoke(result: Void?) {
        CredentialProviderPlayServicesImpl.Companion.b(signal, ResultSupplier(0, executor, callback))
    }
}
