/*
 * Renders custom emoticon chat messages in the RongIM conversation view. newView inflates the
 * bubble layout and caches a ViewHolder in the view tag, and bindView reads that tag back to show
 * the image. bindView maps the message's emoticon name to a mipmap resource using a name table
 * parsed once from a string resource and kept in mEmoticon. The conversation-list summary is the
 * name in square brackets. A long press offers one delete option that removes the message through
 * RongIM.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.pojo.Emoticon;
import com.cy.ychat.android.util.BJsonUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.Iterator;
import java.util.Map;

@ProviderTag(messageContent = EmoticonMessage.class)
public class EmoticonItemProvider extends IContainerItemProvider.MessageProvider<EmoticonMessage> {
    /**
     * Prepended to the matched table key to form the mipmap name; for key "k" the lookup name
     * becomes "custom1_k".
     */
    private String mPrefix = "custom1_";
    /**
     * Null until the first bindView, which parses the table; every later bind on this provider
     * reuses it.
     */
    private Emoticon mEmoticon;

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_emoticon, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, EmoticonMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if (mEmoticon == null) {
            mEmoticon = BJsonUtils.parseJson(Emoticon.class, view.getContext().getString(R.string.custom2));
        }

        // 按表情名称查找对应的资源名
        String resName = "";
        // Linear search over the table's values, where the first entry whose value equals the
        // message name wins. If none matches, resName stays empty, so getIdentifier below returns
        // 0.
        Iterator iterator = mEmoticon.getEmoticon().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getValue()).equals(content.getName())) {
                resName = "" + mPrefix + entry.getKey();
                break;
            }
        }

        // 取drawable，放进控件
        int id = view.getContext().getResources().getIdentifier(resName, "mipmap", view.getContext().getPackageName());
        Glide.with(view.getContext()).load(id).into(holder.ivEmoticon);
    }

    @Override
    public Spannable getContentSummary(EmoticonMessage content) {
        return new SpannableString("[" + content.getName() + "]");
    }

    @Override
    public void onItemClick(View view, int position, EmoticonMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, EmoticonMessage content, UIMessage msg) {
        String[] items = new String[1];
        items[0] = view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete);
        // The dialog has a single item, so `which` is ignored and any choice deletes this message
        // by its id.
        OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                RongIM.getInstance().deleteMessages(new int[]{msg.getMessageId()}, null);
            }
        }).show();
    }

    static class ViewHolder {

        @BindView(R.id.ivEmoticon)
        ImageView ivEmoticon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
