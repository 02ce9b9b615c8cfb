package subtitle

/** Encoded cues and the time they start at. */
class EncodedCues(val startTime: Long, val bytes: ByteArray)
