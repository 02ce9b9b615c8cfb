package s0;

/** The signed-in user's session. */
public interface UserInfo {
}
