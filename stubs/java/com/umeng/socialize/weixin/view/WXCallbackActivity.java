/* Stand-in for the Umeng share SDK (not served by any registry): the activity WeChat calls back into;
 * with no WeChat answer to handle it just closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
