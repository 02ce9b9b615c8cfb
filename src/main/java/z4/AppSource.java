package z4;

/** Something that names the app a request is for. */
public interface AppSource {
}
