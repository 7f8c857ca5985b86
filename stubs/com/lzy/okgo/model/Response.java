// Stands in for OkGo's Response: the converted body or the failure of one request.
package com.lzy.okgo.model;

public final class Response<T> {
    /**
     * Unlike OkGo's Response, this one keeps no raw OkHttp call, response or headers.
     */
    private T body;
    private Throwable exception;
    private int code = -1;

    public static <T> Response<T> success(T body, int code) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = code;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, int code) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.code = code;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public int code() {
        return code;
    }
}
