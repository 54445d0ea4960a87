/*
 * A dropdown popup menu shown under an anchor view, offering group chat, adding a friend and
 * search. Each entry starts an activity from the MainActivity passed to the constructor; group
 * chat first loads the friend list from BDataManager, wraps each user in a BSortSelectFriend and
 * sends the list as an intent extra. showPopupWindow toggles the popup, showing it when hidden and
 * closing it when shown.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.account.AddFriendMainActivity;
import com.cy.ychat.android.activity.account.BSelectFriendActivity;
import com.cy.ychat.android.activity.conversion.SearchAllActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BMoreContractPopWindow extends PopupWindow {
    public BMoreContractPopWindow(final MainActivity mActivity) {

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popWindowView = layoutInflater.inflate(R.layout.ppw_contract_more, null);
        setContentView(popWindowView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, along with the non-null background set below,
        // lets a tap outside or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));    //设置背景透明
        setAnimationStyle(R.style.FadeAnimation);               // 动画


        //发起群聊
        popWindowView.findViewById(R.id.llyt_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //群聊
                List<BUserInfo> bUserInfos = BDataManager.getInstance().getFriendList(mActivity, false, null, true);
                if (bUserInfos == null || bUserInfos.size() == 0) {
                    BToastUtils.showShort(mActivity, "没有添加联系人");
                    return;
                }
                // Each friend becomes one BSortSelectFriend, in the order the manager returned
                // them.
                List<BSortSelectFriend> lstSelectedFriends = new ArrayList<>();
                for (int i = 0; i < bUserInfos.size(); i++) {
                    BSortSelectFriend selectFriend = new BSortSelectFriend();
                    selectFriend.setUserInfo(bUserInfos.get(i));
                    lstSelectedFriends.add(selectFriend);
                }
                Intent intent = new Intent(mActivity, BSelectFriendActivity.class);
                // The selection screen reads the type and friends_list keys, so these names and
                // the value 0 have to match what it expects.
                intent.putExtra("type", 0);//发起群聊
                // The cast picks the Serializable putExtra overload; the list and every
                // BSortSelectFriend in it must serialize when the intent is sent.
                intent.putExtra("friends_list", (Serializable) lstSelectedFriends);
                mActivity.startActivity(intent);
                dismiss();
            }
        });

        //添加好友
        popWindowView.findViewById(R.id.llyt_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddFriendMainActivity.class);
                mActivity.startActivity(intent);
                dismiss();
            }
        });
        //搜索
        popWindowView.findViewById(R.id.llyt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two entries, search leaves the popup open after starting its
                // activity.
                Intent intent = new Intent(mActivity, SearchAllActivity.class);
                mActivity.startActivity(intent);

            }
        });


    }

    public void showPopupWindow(View parent) {
        // A second call while the popup is shown closes it, so one anchor click handler can both
        // open and close the menu.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }


}
