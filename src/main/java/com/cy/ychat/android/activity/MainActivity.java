/*
 * Hosts four tab fragments in one container and switches them with hide and show, so a fragment
 * keeps its views and state once it has been added. Tab clicks and the more button go through
 * onClick. The more popup differs between the chat and contacts tabs and is hidden on the other
 * two. Between onCreate and onDestroy the activity listens on the chat SDK's EventBus for
 * friend-request events. It hands a scan result with request code 17 to BAppManager.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.fragment.ContactsFragment;
import com.cy.ychat.android.fragment.ConversationListFragmentEx;
import com.cy.ychat.android.fragment.HomeFragment;
import com.cy.ychat.android.fragment.MeFragment;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.view.BMoreContractPopWindow;
import com.cy.ychat.android.view.BMorePopWindow;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 主页: the conversation, contacts, shop and me tabs. Connects the chat SDK with the stored login
 * when it is not connected yet (a start with a stored login).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexes follow mTabs: 0 chat, 1 contacts, 2 shop, 3 me.
     */
    private final Fragment[] mFragments = new Fragment[4];
    private TextView[] mTabs;
    private View mContactsAlert;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are made anew below, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_chat), (TextView) findViewById(R.id.tv_tab_contacts),
                (TextView) findViewById(R.id.tv_tab_shop), (TextView) findViewById(R.id.tv_tab_me)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mContactsAlert = findViewById(R.id.iv_contacts_alert);
        findViewById(R.id.iv_more).setOnClickListener(this);
        mFragments[0] = new ConversationListFragmentEx();
        mFragments[1] = new ContactsFragment();
        mFragments[2] = new HomeFragment();
        mFragments[3] = new MeFragment();
        // Shows the conversation tab first, before any SDK connection is started.
        selectTab(0);
        connectIfNeeded();
        // Registered last and unregistered in onDestroy, so events arrive only while the activity
        // is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A friend request notice (YChatAppContext): mark the contacts tab and recount the new friends. */
    public void onEventMainThread(BEventType.NewContactsMsg event) {
        setContactsAlertVisibility(true);
        // Re-posted on the same bus so the listeners of the new-friends list can recount.
        EventBus.getDefault().post(new BEventType.UpdateNewFriendsList());
    }

    private void connectIfNeeded() {
        BUserInfo userInfo = BDataManager.getInstance().getUserInfo(this, false, null);
        // Returns when no user is stored or the SDK is already CONNECTED. Any other status,
        // including one still connecting, starts a new connect.
        if (userInfo == null || RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return;
        }
        // All three callbacks are empty, so a failed connect is neither reported nor retried here.
        RongIM.connect(userInfo.getImToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    private void selectTab(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        // The first visit adds the fragment; later visits only show it again.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.flyt_content, mFragments[index]);
        }
        // commitNow runs the transaction at once, so isAdded already reflects it on the next
        // selectTab.
        transaction.commitNow();
        mCurrent = index;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        // The more button is only for chat (0) and contacts (1).
        findViewById(R.id.iv_more).setVisibility(index < 2 ? View.VISIBLE : View.GONE);
    }

    public void setContactsAlertVisibility(boolean visible) {
        mContactsAlert.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more) {
            // Only 0 or 1 reaches here, because the button is hidden on the other tabs.
            if (mCurrent == 0) {
                new BMorePopWindow(this).showPopupWindow(v);
            } else {
                new BMoreContractPopWindow(this).showPopupWindow(v);
            }
            return;
        }
        // Maps the clicked view back to its tab index by id.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i].getId() == id) {
                selectTab(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17: BMorePopWindow's scan; the scanned text comes back under "result".
        if (resultCode == RESULT_OK && requestCode == 17) {
            // The scanned text is passed on unchanged for BAppManager to act on.
            BAppManager.getInstance().handlerQRResult(this, data.getStringExtra("result"));
        }
    }
}
