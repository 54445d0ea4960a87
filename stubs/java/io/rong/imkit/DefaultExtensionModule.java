/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the kit's own module, with the
   image plugin and an emoji tab that types into the input box. */
package io.rong.imkit;

import com.cy.ychat.android.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class DefaultExtensionModule implements IExtensionModule {
    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89"};
    private RongExtension extension;

    @Override
    public void onInit(String appKey) {
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        this.extension = extension;
    }

    @Override
    public void onDetachedFromExtension() {
        extension = null;
    }

    @Override
    public void onReceivedMessage(Message message) {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        list.add(new ImagePlugin());
        return list;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> list = new ArrayList<>();
        // This tab offers a fixed set of emoji with no delete key, unlike the SDK's emoji tab,
        // which pages through its full emoji set and has one.
        list.add(new IEmoticonTab() {
            @Override
            public Drawable obtainTabDrawable(Context context) {
                return ContextCompat.getDrawable(context, R.drawable.rc_tab_emoji);
            }

            @Override
            public View obtainTabPager(Context context) {
                GridView grid = new GridView(context);
                grid.setNumColumns(8);
                grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
                grid.setOnItemClickListener((parent, view, position, id) -> {
                    if (extension != null) extension.getInputEditText().getText()
                            .insert(extension.getInputEditText().getSelectionStart() < 0 ? 0 : extension.getInputEditText().getSelectionStart(), EMOJI[position]);
                });
                return grid;
            }

            @Override
            public void onTableSelected(int position) {
            }
        });
        return list;
    }

    @Override
    public void onDisconnect() {
    }
}
