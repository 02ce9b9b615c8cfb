package plugin.bridge

/** A phone verification: its id and the code the user got. */
class PhoneVerification(val verificationId: String?, val code: String?)
