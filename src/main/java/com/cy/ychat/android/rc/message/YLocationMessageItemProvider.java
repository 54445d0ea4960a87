/*
 * Renders chat rows for YLocationMessage and opens a map screen when a row is tapped. newView
 * inflates the row layout and keeps a ViewHolder in the view's tag. bindView reuses that holder to
 * fill the bubble, place name, address and map picture for each message. The conversation-list
 * summary is a fixed label, and onItemClick passes the message's coordinates, name and address to
 * LocationActivity.
 */
package com.cy.ychat.android.rc.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.conversion.LocationActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.view.BMessageItemFrameLayout;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * description: 位置消息类
 */
@ProviderTag(messageContent = YLocationMessage.class, showReadState = true)
public class YLocationMessageItemProvider extends IContainerItemProvider.MessageProvider<YLocationMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_loaction, null);
        ViewHolder holder = new ViewHolder(view);
        // bindView reads the holder back from this tag, so every view it receives must have come
        // from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, YLocationMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Sent messages get the right-side bubble, and every other direction gets the left-side
        // one.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.flytBg.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.flytBg.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // label.
        holder.tvName.setText(TextUtils.isEmpty(content.getName()) ? "[位置]" : content.getName());
        holder.tvAddress.setText(content.getAddress());
        // The cast requires the row to have been inflated with an Activity context.
        BBitmapUtils.displayNetworkImg((Activity) view.getContext(), content.getImgUri(), holder.ivMap);

    }

    @Override
    public Spannable getContentSummary(YLocationMessage content) {
        return new SpannableString("[位置消息]");
    }

    @Override
    public void onItemClick(View view, int i, YLocationMessage content, UIMessage message) {
        final Intent intent = new Intent(view.getContext(), LocationActivity.class);
        // Latitude and longitude are turned into Double values before being packed into the
        // AddressItem, which LocationActivity reads from the "address_item" extra.
        LocationActivity.AddressItem addressItem = new LocationActivity.AddressItem(Double.valueOf(content.getLat()), Double.valueOf(content.getLng()), content.getName(), content.getAddress(), false);
        intent.putExtra("address_item", addressItem);
        view.getContext().startActivity(intent);
    }

    static class ViewHolder {
        BMessageItemFrameLayout flytBg;
        TextView tvName;
        TextView tvAddress;
        ImageView ivMap;

        /**
         * ButterKnife.bind fills the four fields through the matching ViewBinder, which fails if
         * any id is missing from the layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
