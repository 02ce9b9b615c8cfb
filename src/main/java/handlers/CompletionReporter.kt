/*
 * Pairs a callback with a result; report always calls onResult, never onError, even when the
 * stored result is null.
 */
package handlers

import callbacks.ResultCallback

/** Reports [result] to [callback]. */
class CompletionReporter(val callback: ResultCallback, val result: Any?) {
    companion object {
        fun report(reporter: CompletionReporter) = reporter.callback.onResult(reporter.result)
    }
}
