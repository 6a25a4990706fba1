// Stand-in for xUtils 2's HttpException: the error handed to RequestCallBack.onFailure when a
// request fails, carrying the HTTP status code (0 when no reply came back at all).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status code of the reply, or 0 when the request failed before any reply. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
