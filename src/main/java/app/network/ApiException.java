/*
 * An IOException carrying an error message plus an optional detail string, so IOException handlers
 * also catch it.
 */
package app.network;

import java.io.IOException;

public class ApiException extends IOException {

    public String detail;

    public ApiException() {
        super();
    }

    public ApiException(String error, String detail) {
        super(error);
        // Only this constructor sets detail; the other two leave it null.
        this.detail = detail;
    }

    public ApiException(String error, Throwable throwable) {
        super(error, throwable);
    }
}
