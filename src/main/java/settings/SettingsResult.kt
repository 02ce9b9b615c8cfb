package settings

/** The answer of a location settings check. */
class SettingsResult(val response: Response) {
    /**
     * States may be null, so check before reading either usable flag.
     */
    class Response(val states: States?)
    class States(val gpsUsable: Boolean, val networkUsable: Boolean)
}
