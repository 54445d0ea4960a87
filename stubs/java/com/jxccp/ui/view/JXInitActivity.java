/* Stand-in for the JX customer-service SDK (not served by any registry): the service chat is a remote
 * service not rebuilt here, so this screen shows its title and whether the SDK was set up. */
package com.jxccp.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jxccp.im.chat.manager.JXImManager;

public class JXInitActivity extends Activity {
    public static final String TITLE = "客服";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(TITLE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        TextView status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        status.setText(JXImManager.getInstance().isInitialized() ? "客服暂不在线" : "客服未初始化");
        root.addView(title);
        root.addView(status);
        title.setOnClickListener(v -> finish());
        setContentView(root);
    }
}
