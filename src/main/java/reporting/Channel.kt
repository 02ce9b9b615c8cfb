package reporting

import android.util.Log
import webview.PigeonException

/** Reports failed replies, naming the type and instance; the last report is kept. */
object Channel {
    /**
     * This is null until the first report, and each report replaces it.
     */
    var lastReport: String? = null

    fun reportError(error: PigeonException, type: String, id: Long) =
        reportChannelError(error.code, error.errorMessage, error.details, type, id)

    fun reportChannelError(code: String, message: String?, details: Any?, type: String, id: Long) {
        // For example, type "View", id 3, code "e1", no message or details gives "View 3: e1,
        // null, null".
        val report = "$type $id: $code, $message, $details"
        lastReport = report
        Log.e("Channel", report)
    }
}
