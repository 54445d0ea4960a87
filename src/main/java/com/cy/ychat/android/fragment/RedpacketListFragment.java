/*
 * Fetches the list of red packets the current user received from a fixed endpoint and shows it in
 * a ListView. The fragment and its nested adapter share one list instance: loadData clears and
 * refills it and then notifies the adapter, which reads its rows straight from that list. The
 * fragment registers with the EventBus when its view is created and unregisters when the view is
 * destroyed.
 */
package com.cy.ychat.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BAlipayRedpacketBean;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultRedpacketList;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收到的支付宝红包列表
 */
public class RedpacketListFragment extends BaseFragment {
    ListView lvData;

    private AlipayRedpackListAdapter mAdapter;
    /**
     * Passed by reference into the adapter, so whatever this list holds is what the ListView shows
     * after notifyDataSetChanged.
     */
    private List<BAlipayRedpacketBean> mDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redpacket_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so the fragment is registered only while
        // its view exists.
        EventBus.getDefault().register(this);

        init();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void init() {
        // Must run after ButterKnife.bind in onCreateView, since lvData is used here.
        mAdapter = new AlipayRedpackListAdapter(mActivity, mDataList);
        lvData.setAdapter(mAdapter);

        loadData();
    }

    private void loadData() {
        BHttpUtils.get(mActivity, BConsts.GET_MY_ALIPAY_REDPACKET, new BHttpUtils
                .ResultCallback<BResultRedpacketList>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultRedpacketList response) {

                if (response.isSuccessful()) {

                    // Replaces the whole list with the response; an error or a failed response
                    // leaves the previous rows as they are.
                    mDataList.clear();
                    mDataList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();

                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Adapter over the list it is given; getCount follows that list's current size.
     */
    public static class AlipayRedpackListAdapter extends BaseAdapter {
        private Activity mActivity;
        private List<BAlipayRedpacketBean> mDataList;

        public AlipayRedpackListAdapter(Activity mActivity, List<BAlipayRedpacketBean>
                mDataList) {
            this.mActivity = mActivity;
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflates a row and attaches its holder only when no recycled view is offered; a
            // recycled view already carries its holder as its tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout
                        .itemlist_alipay_redpacket, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BAlipayRedpacketBean item = mDataList.get(position);

            // Fills the row from the item at this position: the sender's nickname inside a
            // "received from" text, the formatted timestamp, and the amount.
            holder.tv_nickname.setText("收到" + item.getNickname() + "的红包");
            holder.tv_timestamp.setText(BDateUtils.convertTimeStr(item.getTimestamp()));
            // The stored amount is divided by 100 in float arithmetic and shown with 元: 1234
            // becomes "12.34元" and 100 becomes "1.0元".
            holder.tv_money.setText(item.getMoney() * 1.0f / 100 + "元");

            return convertView;
        }

        /**
         * Its TextViews are bound by ButterKnife from the row view, so the lookups run once per
         * inflated row rather than on every getView.
         */
        static class ViewHolder {
            TextView tv_nickname;
            TextView tv_timestamp;
            TextView tv_money;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
