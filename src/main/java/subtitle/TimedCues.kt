package subtitle

/** Cues shown from [startTime] for [duration]. */
class TimedCues(val startTime: Long, val cues: List<String>, val duration: Long) {
    /**
     * For example, start 1000 and duration 500 give end 1500.
     */
    val endTime get() = startTime + duration
}
