/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the conversation's input bar
   with its text box and send button, and the boards of the registered modules' plugins and
   emoticon tabs. */
package io.rong.imkit;

import com.cy.ychat.android.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final EditText edit;
    private final GridView pluginBoard;
    private final View emoticonBoard;
    private final FrameLayout tabPager;
    private final LinearLayout tabBar;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final List<IEmoticonTab> tabs = new ArrayList<>();
    private List<IExtensionModule> modules = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType type;
    private String targetId;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.rc_ext_extension_bar, this, true);
        edit = findViewById(R.id.rc_edit_text);
        pluginBoard = findViewById(R.id.rc_plugin_board);
        emoticonBoard = findViewById(R.id.rc_emoticon_board);
        tabPager = findViewById(R.id.rc_emoticon_pager);
        tabBar = findViewById(R.id.rc_emoticon_tab_bar);
        findViewById(R.id.rc_plugin_toggle).setOnClickListener(v -> toggle(pluginBoard, emoticonBoard));
        findViewById(R.id.rc_emoticon_toggle).setOnClickListener(v -> {
            if (tabPager.getChildCount() == 0 && !tabs.isEmpty()) selectTab(0);
            toggle(emoticonBoard, pluginBoard);
        });
        findViewById(R.id.rc_send_toggle).setOnClickListener(v -> send());
        findViewById(R.id.rc_send_button).setOnClickListener(v -> send());
        edit.setOnClickListener(v -> collapseExtension());
        pluginBoard.setOnItemClickListener((parent, view, position, id) -> onPluginClick(position));
    }

    /** Binds the bar to the fragment's conversation and fills the boards from the registered modules. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.type = type;
        this.targetId = targetId;
        plugins.clear();
        tabs.clear();
        tabBar.removeAllViews();
        tabPager.removeAllViews();
        modules = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule m : modules) {
            m.onAttachedToExtension(this);
            List<IPluginModule> p = m.getPluginModules(type);
            if (p != null) for (IPluginModule q : p) if (!hasPlugin(q.getClass())) plugins.add(q);
            List<IEmoticonTab> t = m.getEmoticonTabs();
            if (t != null) tabs.addAll(t);
        }
        pluginBoard.setAdapter(new BaseAdapter() {
            public int getCount() {
                return plugins.size();
            }

            public Object getItem(int position) {
                return plugins.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.rc_ext_plugin_item, parent, false);
                IPluginModule p = plugins.get(position);
                ((ImageView) v.findViewById(R.id.rc_ext_plugin_icon)).setImageDrawable(p.obtainDrawable(getContext()));
                ((TextView) v.findViewById(R.id.rc_ext_plugin_title)).setText(p.obtainTitle(getContext()));
                return v;
            }
        });
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(tabs.get(i).obtainTabDrawable(getContext()));
            icon.setPadding(16, 8, 16, 8);
            icon.setOnClickListener(v -> selectTab(index));
            tabBar.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        RongMentionManager.getInstance().attach(this);
    }

    /** One plugin of a kind: two modules may offer the same one (the contact card). */
    private boolean hasPlugin(Class<?> kind) {
        for (IPluginModule q : plugins) if (q.getClass() == kind) return true;
        return false;
    }

    public void onDestroy() {
        for (IExtensionModule m : modules) m.onDetachedFromExtension();
        RongMentionManager.getInstance().detach(this);
    }

    public List<IPluginModule> getPluginModules() {
        return new ArrayList<>(plugins);
    }

    public List<IEmoticonTab> getEmoticonTabs() {
        return new ArrayList<>(tabs);
    }

    /** Tells the fragment first (ConversationFragment.onPluginClicked), then the plugin. */
    public void onPluginClick(int position) {
        IPluginModule p = plugins.get(position);
        if (fragment instanceof ConversationFragment) ((ConversationFragment) fragment).onPluginClicked(p, position);
        p.onClick(fragment, this);
    }

    public void selectTab(int index) {
        tabPager.removeAllViews();
        tabPager.addView(tabs.get(index).obtainTabPager(getContext()));
        for (int i = 0; i < tabBar.getChildCount(); i++) tabBar.getChildAt(i).setSelected(i == index);
        tabs.get(index).onTableSelected(index);
    }

    private void toggle(View show, View hide) {
        hide.setVisibility(GONE);
        show.setVisibility(show.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
        emoticonBoard.setVisibility(GONE);
    }

    /** Sends the typed text (with its mentions) as a TextMessage; blank text sends nothing. */
    private void send() {
        String text = edit.getText().toString();
        if (text.trim().isEmpty() || !edit.isEnabled()) return;
        TextMessage m = TextMessage.obtain(text);
        m.setMentionedInfo(RongMentionManager.getInstance().takeMentionedInfo(text));
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, m), null, null, (IRongCallback.ISendMessageCallback) null);
        edit.setText("");
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return edit;
    }

    private int code(IPluginModule plugin, int requestCode) {
        return ((plugins.indexOf(plugin) + 1) << 8) + (requestCode & 0xff);
    }

    private IPluginModule plugin(int requestCode) {
        int pos = (requestCode >> 8) - 1;
        IPluginModule p = pos >= 0 && pos < plugins.size() ? plugins.get(pos) : null;
        if ((requestCode & 0xff) == ImagePlugin.REQUEST_CODE && !(p instanceof ImagePlugin))
            for (IPluginModule q : plugins) if (q instanceof ImagePlugin) return q;
        return p;
    }

    /** The request code carries the plugin's place: ((position + 1) << 8) + (requestCode & 0xff). */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // This stub encodes any requestCode without checking it, unlike IMKit, which throws
        // IllegalArgumentException when requestCode does not fit in the low 8 bits (256 or more),
        // since higher bits would overwrite the plugin's place.
        fragment.startActivityForResult(intent, code(plugin, requestCode));
    }

    public boolean requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        // This stub always asks the fragment for the permissions and always returns false, unlike
        // IMKit, which returns true without asking when all the permissions are already granted.
        fragment.requestPermissions(permissions, code(plugin, requestCode));
        return false;
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule p = plugin(requestCode);
        if (p instanceof ImagePlugin) ((ImagePlugin) p).setConversation(type, targetId);
        if (p != null) p.onActivityResult(requestCode & 0xff, resultCode, data);
    }

    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule p = plugin(requestCode);
        return p instanceof IPluginRequestPermissionResultCallback && ((IPluginRequestPermissionResultCallback) p)
                .onRequestPermissionResult(fragment, this, requestCode & 0xff, permissions, grantResults);
    }

    public void showRequestPermissionFailedAlter(String content) {
        new AlertDialog.Builder(getContext()).setMessage(content).setPositiveButton(R.string.rc_confirm, null).show();
    }
}
