package subtitle

/** Keeps encoded cues and emits those that end at or past [threshold]. */
interface TrackRecorder {
    val pending: MutableList<EncodedCues>
    /**
     * The bound is inclusive, so a cue ending at exactly this value is emitted.
     */
    val threshold: Long
    fun emit(sample: EncodedCues)
}
