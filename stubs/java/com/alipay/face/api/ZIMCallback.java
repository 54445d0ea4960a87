/* Stand-in for the Alipay face verification SDK (not served by any registry): receives the answer. */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
