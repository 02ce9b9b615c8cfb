/*
 * Maps integer codes to the three key algorithms; fromCode scans the constants and throws on any
 * other code.
 */
package app.keys;

/** A key algorithm, by its COSE identifier. */
public enum CodeKind {
    ES256(-7), EDDSA(-8), RS256(-257);

    public final int code;

    CodeKind(int code) {
        this.code = code;
    }

    /**
     * For example, fromCode(-8) returns EDDSA, while fromCode(0) throws.
     */
    public static CodeKind fromCode(int code) throws UnsupportedCodeException {
        for (CodeKind c : values()) if (c.code == code) return c;
        throw new UnsupportedCodeException(code);
    }
}
