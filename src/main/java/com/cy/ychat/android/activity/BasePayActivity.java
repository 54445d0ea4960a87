package com.cy.ychat.android.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 支付基类: the pay screens (recharge, red packets, transfer, order) hand the charge the server
 * returned to onAlipay / onWeChat and get the outcome back in onPayResult. The Alipay and WeChat
 * billing SDKs are not part of this build, so those channels always end unpaid (FAIL).
 */
public abstract class BasePayActivity extends BaseActivity {

    public enum PayModeType {
        ALIPAY, WECHAT
    }

    public enum PayResultType {
        SUCCESS, CANCEL, FAIL
    }

    private final Handler mPayHandler = new Handler(Looper.getMainLooper());

    /** The payment outcome, on the main thread, after the request that started it has finished. */
    protected abstract void onPayResult(PayModeType modeType, PayResultType resultType, String resultTips);

    /** Pays the order string (charge) with Alipay. */
    protected void onAlipay(String charge) {
        report(PayModeType.ALIPAY, TextUtils.isEmpty(charge) ? "支付信息错误" : "支付宝支付不可用");
    }

    /** Pays the charge with WeChat. */
    protected void onWeChat(String charge) {
        report(PayModeType.WECHAT, TextUtils.isEmpty(charge) ? "支付信息错误" : "微信支付不可用");
    }

    private void report(final PayModeType mode, final String tips) {
        mPayHandler.post(() -> {
            if (!isFinishing()) {
                onPayResult(mode, PayResultType.FAIL, tips);
            }
        });
    }
}
