/*
 * Keeps a mutable count of pending frames as a plain Int.
 */
package display

class FrameCounter(var pendingFrames: Int)
