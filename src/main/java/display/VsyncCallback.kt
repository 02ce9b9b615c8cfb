package display

import android.view.Choreographer

/** Hands each vsync to [onFrame]; it is posted on [choreographer]. */
class VsyncCallback(val choreographer: Choreographer, private val onFrame: (Choreographer.FrameData) -> Unit) :
    Choreographer.VsyncCallback {
    /**
     * Forwards each vsync as is; no frames are skipped or merged here.
     */
    override fun onVsync(data: Choreographer.FrameData) = onFrame(data)
}
