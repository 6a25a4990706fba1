/*
 * Unchecked exception with an integer code: the int constructor builds its message from the code,
 * while the String constructor keeps the given text and leaves code at its default 0, the same
 * value as ERROR.
 */
package com.mellavo.manager.http.exception;

/**
 * 错误信息
 */
public class HttpTimeException extends RuntimeException {

    /**
     * 未登录
     */
    public static final int NOT_LOGIN = 2;
    /**
     * 没有数据
     */
    public static final int NO_DATA = -1;
    /**
     * 其他
     */
    public static final int ERROR = 0;

    private int code;

    public int getCode() {
        return code;
    }

    public HttpTimeException(int code) {
        super(getApiExceptionMessage(code));
        this.code = code;
    }

    public HttpTimeException(String throwable) {
        super(throwable);
    }

    /**
     * Maps -1 to the no-data text and 2 to the login prompt; 0 and any other value fall through to
     * "error".
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            case NOT_LOGIN:
                message = "请先登录";
                break;
            case ERROR:
            default:
                message = "error";
                break;
        }
        return message;
    }

}
