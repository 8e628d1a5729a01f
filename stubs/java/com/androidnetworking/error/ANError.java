// Stand-in (stubs/) for Fast Android Networking's ANError, which no registry here serves.
package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's error. An HTTP error carries no cause; a failed call
 * carries the exception of the request that failed, whose own cause is the I/O error.
 */
public class ANError extends Exception {

    /**
     * The code lives only in the message; the library's ANError also returns it from getErrorCode.
     */
    public ANError(int errorCode) {
        super("HTTP " + errorCode);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
