package authorization

/** A failed authorization: its type, message and details. */
class AuthFailure(val type: AuthFailureType, val message: String?, val details: Any?)

/**
 * The only type, so every AuthFailure carries AUTHORIZE_FAILURE.
 */
enum class AuthFailureType { AUTHORIZE_FAILURE }

/** Is told of authorization failures. */
interface AuthHost {
    fun onFailure(failure: AuthFailure)
}
