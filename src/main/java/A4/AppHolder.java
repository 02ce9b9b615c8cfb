package A4;

/** Names the app a request is for. */
public class AppHolder implements z4.AppSource {
    /**
     * Final, so the app a holder names never changes after construction.
     */
    public final String appName;

    public AppHolder(String appName) {
        this.appName = appName;
    }
}
