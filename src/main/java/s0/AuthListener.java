package s0;

/** Listens to an auth request source. */
public interface AuthListener {
}
