package app.keys;

/** A key algorithm, by its COSE identifier. */
public enum CodeKind {
    ES256(-7), EDDSA(-8), RS256(-257);

    public final int code;

    CodeKind(int code) {
        this.code = code;
    }
}
