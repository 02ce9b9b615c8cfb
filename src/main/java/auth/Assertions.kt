package auth

import com.google.firebase.auth.FirebaseAuth

/** A second factor's proof. */
interface FactorAssertion

/**
 * Wraps the credential; its id and code are not checked here.
 */
class PhoneAssertion(val credential: PhoneCredential) : FactorAssertion

class TotpAssertion : FactorAssertion

/** A phone verification's id and code. */
class PhoneCredential(val verificationId: String?, val code: String?) {
    companion object {
        /**
         * Passes both values through unchecked; either may be null.
         */
        fun create(verificationId: String?, code: String?) = PhoneCredential(verificationId, code)
    }
}

/** Ties a sign-in call to its [auth]. */
class AuthCallback(val auth: FirebaseAuth)
