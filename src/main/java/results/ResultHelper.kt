package results

import app.tasks.CallbackAction

/** Delivers a result code with its action. */
fun interface ResultHelper {
    /**
     * There is one method, so a lambda taking the code and action fits.
     */
    fun deliver(resultCode: Int, action: CallbackAction)
}
