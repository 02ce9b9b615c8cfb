/*
 * Receiver interface for timed cues; deliver may be handed null.
 */
package output

import subtitle.TimedCues

/** Receives cues. */
interface EventTarget {
    fun deliver(cues: TimedCues?)
}
