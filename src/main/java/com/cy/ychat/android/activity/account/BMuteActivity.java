/*
 * Screen for turning message quiet hours on and off and for picking their start and end times of
 * day. On create it reads the saved times from BAppManager, falling back to 00:00:00–07:00:00, and
 * asks RongIM whether quiet hours are set so it can check the switch. The switch and both time
 * pickers feed the shared mStartTime and mEndTime strings through spanMinutes into
 * setConversationTime. That method sends RongIM a start time plus a span in minutes; picker
 * selections are also saved back to BAppManager.
 */
package com.cy.ychat.android.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Calendar;
import java.util.Date;

public class BMuteActivity extends BaseActivity {

    // Bound by BMuteActivity$$ViewBinder
    LinearLayout llytBack;
    /**
     * Checked means quiet hours are applied. Its listener sends them to RongIM or removes them.
     */
    ToggleButton swMute;
    TextView tvMsg;
    TextView tvStartTime;
    FrameLayout flytStartTime;
    TextView tvEndTime;
    FrameLayout flytEndTime;
    LinearLayout llytTime;

    /**
     * Both times are kept as HH:mm:ss strings per mTimeFormat. Each picker callback recomputes the
     * span from the value it just set and the other one's current value.
     */
    private String mStartTime;
    private String mEndTime;
    private String mTimeFormat = "HH:mm:ss";

    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mute);
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        mStartTime =BAppManager.getInstance().getMuteStartTime(mActivity);
        mEndTime = BAppManager.getInstance().getMuteEndTime(mActivity);

        // If either saved time is missing, both are replaced, so a lone saved start is never
        // paired with the default end.
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime))
        {
            mStartTime = "00:00:00";
            mEndTime = "07:00:00";
        }

        tvStartTime.setText(mStartTime);
        tvEndTime.setText(mEndTime);

        // Registered before the RongIM query below, so when that callback checks the switch, this
        // listener fires and re-applies the saved window.
        swMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    llytTime.setVisibility(View.VISIBLE);
                    Date start = BDateUtils.stringToDate(mStartTime,mTimeFormat);
                    Date end = BDateUtils.stringToDate(mEndTime,mTimeFormat);

                    setConversationTime(mStartTime, spanMinutes(start, end));
                } else
                {
                    // INVISIBLE keeps the time rows' space in the layout. Removal errors are
                    // ignored, and the saved times in BAppManager stay as they were.
                    llytTime.setVisibility(View.INVISIBLE);
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }
        });

        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                // setChecked only calls the listener when the state changes, so a zero span on an
                // already unchecked switch triggers nothing.
                swMute.setChecked(0 != spanMinutes);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        Calendar startCal = Calendar.getInstance();
        // Opens the picker at the saved start time rather than at the current time.
        startCal.setTime(new Date(BDateUtils.getLongTimeFromString(mStartTime,mTimeFormat)));

        mPvStartTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mStartTime = BDateUtils.getStrTime(date.getTime(),mTimeFormat);
                tvStartTime.setText(mStartTime);
                Date start = BDateUtils.stringToDate(mStartTime,mTimeFormat);
                Date end = BDateUtils.stringToDate(mEndTime,mTimeFormat);

                setConversationTime(mStartTime, spanMinutes(start, end));

                // Persists the pair so the next init loads the newly chosen times.
                BAppManager.getInstance().setMuteTime(mActivity, mStartTime, mEndTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("","","","","","") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setContentSize(20)
                .setCancelColor(getResources().getColor(R.color.grey4))
                .setSubmitColor(getResources().getColor(R.color.orange1))
                .setDate(startCal)// 如果不设置的话，默认是系统时间
                .build();

        //设置结束时间
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date(BDateUtils.getLongTimeFromString(mEndTime,mTimeFormat)));
        mPvEndTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndTime = BDateUtils.getStrTime(date.getTime(),mTimeFormat);
                tvEndTime.setText(mEndTime);
                Date start = BDateUtils.stringToDate(mStartTime,mTimeFormat);
                Date end = BDateUtils.stringToDate(mEndTime,mTimeFormat);

                setConversationTime(mStartTime, spanMinutes(start, end));

                BAppManager.getInstance().setMuteTime(mActivity, mStartTime, mEndTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("","","","","","") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setContentSize(20)
                .setCancelColor(getResources().getColor(R.color.grey4))
                .setSubmitColor(getResources().getColor(R.color.orange1))
                .setDate(endCal)// 如果不设置的话，默认是系统时间
                .build();
    }

    /**
     * Called by the ViewBinder's click listeners. Ids other than these three are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_start_time:
                mPvStartTime.show();
                break;
            case R.id.flyt_end_time:
                mPvEndTime.show();
                break;
        }
    }

    /**
     * Turns the difference from compareMin into a forward span within one day: a negative result
     * gets a day's 1440 minutes added, so -540 becomes 900. A result of 0, as with equal start and
     * end times, stays 0 and is rejected later by setConversationTime.
     */
    private static int spanMinutes(Date start, Date end) {
        long mins = BDateUtils.compareMin(start, end);
        if (mins < 0) {
            mins += 1440;
        }
        return (int) mins;
    }

    /**
     * Does nothing for an empty start time. The check and the RongIM call run in a Runnable posted
     * to a Handler on the calling thread's looper, so they happen after the current callback
     * returns.
     */
    private void setConversationTime(final String startTime, final int spanMins) {
        if(!TextUtils.isEmpty(startTime))
        {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Only spans from 1 to 1439 minutes are sent. Any other span shows a toast and
                    // leaves RongIM's quiet hours unchanged.
                    if(spanMins <= 0 || spanMins >= 1440)
                    {

                        getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                BToastUtils.showShort(mActivity, "间隔时间必须>0");
                            }
                        });


                    }else {

                        // Success and failure are both ignored, so the switch and the time labels
                        // are not rolled back if RongIM rejects the setting.
                        RongIM.getInstance().setNotificationQuietHours(startTime, spanMins, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

                    }
                }
            });

        }
    }
}
