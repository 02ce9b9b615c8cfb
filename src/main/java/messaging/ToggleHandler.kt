package messaging

/** Holds the auto-init [toggle] of a messaging instance. */
class ToggleHandler(val toggle: Toggle) {
    class Toggle(val messaging: Any, var enabled: Boolean) {
        /**
         * Reads the current var, so later changes to enabled show here.
         */
        fun isEnabled() = enabled
    }
}
