// Stand-in for the credentials library's play-services provider: only its cancel check.
package androidx.credentials.playservices

import android.os.CancellationSignal

class CredentialProviderPlayServicesImpl {
    companion object {
        /** Runs callback unless the signal is cancelled. */
        fun b(signal: CancellationSignal?, callback: () -> Any?) {
            if (signal?.isCanceled != true) callback()
        }
    }
}
