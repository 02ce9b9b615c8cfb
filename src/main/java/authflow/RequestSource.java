package authflow;

import s0.AuthListener;

/**
 * Holds a listener and the delay to apply; disabled unless an implementation says otherwise.
 */
public interface RequestSource {
    void setListener(AuthListener l);
    AuthListener getListener();
    long getDelayMillis();
    /**
     * Returns false unless an implementation overrides it, so sources start disabled.
     */
    default boolean isEnabled(){
        return false;
    }
}
