/*
 * Lists the user's groups in a ListView backed by mGroups. The BDataManager callback replaces the
 * list's contents and notifies the adapter, and row clicks index the same list to start a Rong
 * group chat. Rows are built in code rather than inflated: an avatar ImageView at child 0 and a
 * name TextView at child 1, reused through convertView.
 */
package com.cy.ychat.android.activity.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.util.BBitmapUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * 我的群组: the user's groups (cached list first, then the server's); a row opens the group chat.
 */
public class BGroupListActivity extends BaseActivity {

    /**
     * Read by the adapter and the click listener, and changed only in the data callback.
     */
    private final List<BGroupInfo> mGroups = new ArrayList<>();
    private GroupAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgroup_list);
        findViewById(R.id.llyt_back).setOnClickListener(v -> finish());
        ListView lvGroups = findViewById(R.id.lv_groups);
        // The empty view also shows before the first response arrives.
        lvGroups.setEmptyView(findViewById(R.id.tv_empty));
        mAdapter = new GroupAdapter();
        lvGroups.setAdapter(mAdapter);
        lvGroups.setOnItemClickListener((parent, view, position, id) -> {
            BGroupInfo group = mGroups.get(position);
            RongIM.getInstance().startGroupChat(mActivity, group.getGroupId(), group.getGroupName());
        });
        // Each response replaces the whole list, so repeated callbacks do not add duplicate rows.
        BDataManager.getInstance().getGroupList(this, true, new BDataManager.OnGetInfoCallBack<List<BGroupInfo>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(List<BGroupInfo> list) {
                mGroups.clear();
                // A null list clears the rows and leaves the empty view showing.
                if (list != null) {
                    mGroups.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mGroups.size();
        }

        @Override
        public BGroupInfo getItem(int position) {
            return mGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                // 10dp in pixels; on a density-3 screen pad is 30, so the avatar is 120 pixels
                // square.
                int pad = (int) (10 * getResources().getDisplayMetrics().density);
                row = new LinearLayout(mActivity);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                row.addView(new ImageView(mActivity), new LinearLayout.LayoutParams(pad * 4, pad * 4));
                TextView name = new TextView(mActivity);
                name.setPadding(pad, 0, 0, 0);
                name.setTextSize(16);
                row.addView(name);
            }
            BGroupInfo group = getItem(position);
            // Children 0 and 1 match the order in which the new row's views were added above.
            BBitmapUtils.displayGroupAvatar(mActivity, group.getGroupHeadPortrait(), (ImageView) row.getChildAt(0));
            ((TextView) row.getChildAt(1)).setText(group.getGroupName());
            return row;
        }
    }
}
