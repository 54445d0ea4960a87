/*
 * Asks for a six-character enterprise code, checks it with the server, and on success runs a short
 * on-screen progress count before opening WelcomeActivity with that code. The login click checks
 * the length, hides the keyboard and disables the button. authCheck then sends the code as
 * circleId and re-enables the button on any reply; only an existing circle starts
 * startProgressTask. The progress runnable reposts itself on handler every PROGRESS_INTERVAL ms
 * while isProgressRunning is set. stopProgressTask, called from the exit button or onDestroy,
 * clears that flag and removes the pending callback.
 */
package com.cy.ychat.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.CheckCircleResult;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.VerificationCodeView;
import com.imnjh.imagepicker.util.LogUtils;

import okhttp3.Call;

//判断是否有企业编号
public class InviteActivity extends BaseActivity {
    private static final int PROGRESS_DURATION = 500; // 进度完成时间500ms
    /**
     * It takes 50 ticks of +2 to go from 0 to 100, with this delay in milliseconds between them.
     */
    private static final int PROGRESS_INTERVAL = 10;  // 进度更新间隔10ms
    VerificationCodeView verificationCodeView;
    TextView btnLogin;
    TextView exitBtn;
    TextView lineRouter;
    LinearLayout lineBody;

    private MaterialDialog mDlgLogining;

    /**
     * Constructed without a Looper on the activity's creating thread, so the posted runnables run
     * on the main thread and may update views.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable;  // 用于跟踪当前的进度任务
    /**
     * The runnable checks this flag on every tick, so clearing it also stops a tick that was
     * already queued.
     */
    private boolean isProgressRunning = false;  // 标记是否有进度任务正在执行
    private int currentProgress = 0;  // 当前进度值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);

        verificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void onVerificationCodeComplete(String code) {
                LogUtils.d("MiMI", "企业码=" + code);
            }
        });


        btnLogin.setOnClickListener((o -> {
            String code = verificationCodeView.getText();
            // Only an exactly six-character code is sent; anything shorter or longer gets the
            // toast instead.
            if (code.length() == 6) {  // 检查企业码是否完整
                hideKeyboard();
                // Stays disabled until authCheck's onError or onResponse, which stops a second
                // request while one is pending.
                btnLogin.setEnabled(false);
                authCheck(code);
            } else {
                Toast.makeText(this, "请输入完整的企业码", Toast.LENGTH_SHORT).show();
            }
        }));

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel and cancels the countdown, so WelcomeActivity is not opened.
                lineBody.setVisibility(View.GONE);
                stopProgressTask();
            }
        });
    }

    private void startProgressTask(final String code) {
        // Starting again while a count is running cancels the old runnable first, so only one
        // chain of ticks runs and the count restarts at 0.
        if (isProgressRunning) {
            // 停止当前的进度任务，准备启动新的任务
            stopProgressTask();
        }

        // 显示进度条
        lineBody.setVisibility(View.VISIBLE);

        // 初始化进度
        lineRouter.setText("正在尝试接入中 0/100");  // 显示初始进度
        currentProgress = 0;
        isProgressRunning = true;  // 设置进度任务正在运行标志

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Both checks are needed: the flag stops a tick after cancellation, and the bound
                // stops a tick after completion.
                if (currentProgress < 100 && isProgressRunning) {
                    currentProgress += 2;  // 每次增加2%
                    // Steps of 2 from 0 land exactly on 100, so this clamp only matters if the
                    // step or the starting value changes.
                    if (currentProgress > 100) {  // 防止最后一个进度值超出100
                        currentProgress = 100;
                    }
                    lineRouter.setText("正在尝试接入中 " + currentProgress + "/100");  // 更新进度条文本

                    // 每隔多少毫秒刷新一次进度
                    if (currentProgress < 100) {
                        // Reposts the same runnable instance, which is the one stopProgressTask
                        // removes.
                        handler.postDelayed(this, PROGRESS_INTERVAL);
                    } else {
                        // 进度完成后，启动下一个 Activity
                        isProgressRunning = false;  // 标记进度任务已结束

                        // 跳转到下一个 Activity
                        Intent intent = new Intent(InviteActivity.this, WelcomeActivity.class);
                        // The checked code reaches WelcomeActivity under the "CODE" extra.
                        intent.putExtra("CODE", code);
                        startActivity(intent);

                        // 隐藏进度条
                        lineBody.setVisibility(View.GONE);
                    }
                }
            }
        };
        // The first tick runs as soon as the handler gets to it, with no initial delay.
        handler.post(progressRunnable);
    }

    // 停止进度任务
    private void stopProgressTask() {
        if (isProgressRunning) {
            // 停止进度任务
            lineBody.setVisibility(View.GONE);
            isProgressRunning = false;  // 设置标志为进度任务不在运行
            // removeCallbacks drops any pending post of this runnable from the handler queue.
            if (progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    // 隐藏键盘的方法
    private void hideKeyboard() {
        // 隐藏键盘
        View view = this.getCurrentFocus();
        // With no focused view, there is no window token to pass, so the keyboard is left alone.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping here prevents a queued tick from opening WelcomeActivity after this screen is
        // gone.
        super.onDestroy();
        // 确保在 Activity 销毁时停止进度任务
        stopProgressTask();
    }

    private void authCheck(String code) {
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("circleId", code);
        BHttpUtils.getWithoutToken(BConsts.CHECK_CIRCLE, params, new BHttpUtils.ResultCallback<CheckCircleResult>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                // Re-enabled so the user can retry after a failed request.
                btnLogin.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, CheckCircleResult checkCircleResult) {
                btnLogin.setEnabled(true);
                // A failed result goes to BResultBase.handleError. A successful result whose
                // circle does not exist only shows a toast, and the progress count is not started.
                if (checkCircleResult.isSuccessful()) {
                    if (checkCircleResult.getData().isExists()) {
                        startProgressTask(code);// 启动进度条
                    } else {
                        BToastUtils.showShort(mActivity, "没有可用地址");
                    }
                } else {
                    BResultBase.handleError(mActivity, checkCircleResult);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
