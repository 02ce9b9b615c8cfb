package location

import android.location.Location

/** Receives a location, or an error code. */
interface LocationCallbackApi {
    /**
     * A null location still arrives here, not through onError.
     */
    fun onLocation(location: Location?)
    fun onError(code: Int)
}
