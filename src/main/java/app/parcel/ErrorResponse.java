/*
 * Holds an error's int code, message and detail code in final fields set by the constructor.
 */
package app.parcel;

public final class ErrorResponse {
    public final int code;
    public final String message;
    public final int detailCode;

    public ErrorResponse(int code, String message, int detailCode) {
        this.code = code;
        this.message = message;
        this.detailCode = detailCode;
    }
}
