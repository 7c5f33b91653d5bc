// Stand-in for EasyHttp's ApiException (com.zhouyou.http, not served by any registry): the error a
// request hands to its callback, with a code and a message. Codes: the server's own code when its
// reply says the call failed, the HTTP status for a non-2xx reply, -1 when the server could not
// be reached, -2 when the reply could not be read.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
