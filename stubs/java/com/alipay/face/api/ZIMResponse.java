/* Stand-in for the Alipay face verification SDK (not served by any registry): the verification answer. */
package com.alipay.face.api;

public class ZIMResponse {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_INVALID_ARGUMENT = 2003;

    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
