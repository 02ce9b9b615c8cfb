/*
 * Tests a continuation that takes a finished token task and sends the token, with its request, to
 * the back end of the FirebaseAuth stub. It also tests copying strings into a Bundle and clearing
 * the continuation's two fields. Each case builds a fresh continuation, because then reads state
 * that must be set first.
 */
package authflow

import android.os.Bundle
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v4.AppInstance
import z4.TokenRequest
import z4.TokenResult

@RunWith(RobolectricTestRunner::class)
class TokenExchangeTest {
    /**
     * The tenant goes on the per-app FirebaseAuth instance, which the stub keys by the app object,
     * before then runs. The request names the same app, and the test expects the continuation to
     * reach that instance through it.
     */
    private fun continuation(app: String, tenant: String?) = AuthTokenContinuation().apply {
        FirebaseAuth.getInstance(AppInstance(app)).i = tenant
        request = A4.AppHolder(app)
        target = TokenRequest("own")
    }

    @Test fun thenExchangesTheTokenForTheRequest() {
        for ((app, tenant) in listOf("tenanted" to "set", "plain" to null)) {
            val c = continuation(app, tenant)
            // The stub back end answers with [request, token], so the list shows what was sent:
            // the target first and the task's token second.
            val result = (c.then(Tasks.forResult(TokenResult("tok"))) as Task<*>).result as List<*>
            assertSame(c.target, result[0])
            // With tenant "set", the target's tenantId is overwritten; with null, it keeps "own".
            assertEquals(tenant ?: "own", (result[0] as TokenRequest).tenantId)
            assertEquals("tok", result[1])
        }
        val failure = IllegalStateException("no token")
        // Reading the result of a failed task throws RuntimeExecutionException, and the original
        // exception must be its cause.
        val thrown = assertThrows(RuntimeExecutionException::class.java) {
            continuation("failed", null).then(Tasks.forException<Any>(failure))
        }
        assertSame(failure, thrown.cause)
    }

    @Test fun bundleAndClear() {
        val c = AuthTokenContinuation()
        c.request = Bundle()
        c.target = Any()
        // Each entry becomes a string extra, so two distinct keys give a Bundle of size 2.
        c.putAllIntoBundle(mapOf("a" to "1", "b" to "2"))
        assertEquals("2", (c.request as Bundle).getString("b"))
        assertEquals(2, (c.request as Bundle).size())
        c.clearFields()
        assertNull(c.request)
        assertNull(c.target)
    }
}
