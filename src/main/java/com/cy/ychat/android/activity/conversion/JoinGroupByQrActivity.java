/*
 * Shows a group that arrives through the intent and lets the user join it. onCreate inflates the
 * layout, binds the views, and then init reads the BGroupInfo extra. If the group needs an invite,
 * init shows the refusal panel; otherwise it fills in the avatar, name and member count. Tapping
 * join posts the group's name and URL to the join address while a loading dialog is shown. On
 * success it opens the group chat through RongIM and closes this screen; on failure it reports the
 * error.
 */
package com.cy.ychat.android.activity.conversion;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BRequestGroup;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;

/**
 * 通过群二维码加入群
 */
public class JoinGroupByQrActivity extends BaseActivity {

    /**
     * Intent extra key for the group; init casts the extra straight to BGroupInfo, so callers must
     * put that type there.
     */
    public static final String GROUP_INFO = "group_info";

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are set back to null by the
     * binder's unbind.
     */
    LinearLayout llytBack;
    RoundedImageView rivAvatar;
    TextView tvGroupName;
    TextView tvMembercount;
    TextView tvJoin;
    LinearLayout llytCanJoinGroup;
    LinearLayout llytCanNotJoinGroup;

    /**
     * Loading dialog built once in init, shown when the join request starts, and dismissed from
     * the request's onFinish.
     */
    private MaterialDialog mDlgSubmit;

    private BGroupInfo mBGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group_by_qr);
        // Binding has to follow setContentView so the ids exist in the inflated layout, and it has
        // to precede init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgSubmit = BCustomDialog.loading(this, "操作中...");

        mBGroupInfo = (BGroupInfo) getIntent().getSerializableExtra(GROUP_INFO);

        // 判断群是否允许通过二维码加入群聊
        if (mBGroupInfo.getNeedInvite() == 1) { // 不允许
            // In the refusal case only the panel visibility changes; INVISIBLE keeps the join
            // panel's layout space while the other panel shows.
            llytCanJoinGroup.setVisibility(View.INVISIBLE);
            llytCanNotJoinGroup.setVisibility(View.VISIBLE);

        } else {

            BBitmapUtils.displayGroupAvatar(this, mBGroupInfo.getGroupHeadPortrait(), rivAvatar);
            tvGroupName.setText(mBGroupInfo.getGroupName());
            // The count is wrapped in the Chinese total format; for example, a member quantity of
            // 12 shows "(共12人)".
            tvMembercount.setText("(共" + mBGroupInfo.getMemberQuantity() + "人)");
        }
    }

    /**
     * Receives clicks from both bound listeners; an id other than these two falls through the
     * switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_join:
                joinGroup();
                break;
        }
    }

    /**
     * 加入群聊
     */
    private void joinGroup() {
        // The dialog is shown before the request is sent so the user sees progress at once.
        mDlgSubmit.show();
        BRequestGroup requestGroup = new BRequestGroup(this);
        requestGroup.setGroupName(mBGroupInfo.getGroupName());
        requestGroup.setGroupUrl(mBGroupInfo.getGroupUrl());

        // Only the group name and URL go to the server; the group id is used afterwards, just to
        // open the chat.
        BHttpUtils.postJson(BConsts.JOIN_GROUP_BY_GROUP_QR_ADDRESS, requestGroup, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) { // 请求成功
                    // The chat opens before this screen finishes, so leaving the chat does not
                    // come back to the join page.
                    RongIM.getInstance().startGroupChat(mActivity, mBGroupInfo.getGroupId(), mBGroupInfo.getGroupName());
                    JoinGroupByQrActivity.this.finish();

                } else { // 请求失败
                    // BResultBase.handleError receives the whole response so it can show the
                    // server's failure to the user.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading dialog that joinGroup opened.
                mDlgSubmit.dismiss();
            }
        });
    }
}
