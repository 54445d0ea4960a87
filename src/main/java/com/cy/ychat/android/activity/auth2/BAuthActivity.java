/*
 * Hosts the third-party authorization flow and decides which fragment fills fragmentContent. It
 * reads the app id, secret, scope, state and refresh-token extras from the launching intent. With
 * no stored user token it shows the login fragment at once. Otherwise it asks the server to check
 * the token in the background and, back on the UI thread, shows the authorization fragment if the
 * check passes. It shows the login fragment if the token is rejected, the request fails or the
 * response is unusable, and only a toast on a server error result.
 */
package com.cy.ychat.android.activity.auth2;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.auth.BAuthResult;
import com.cy.ychat.android.pojo.auth.BCheckTokenInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BAuthActivity extends BaseActivity {

    /**
     * Intent extra keys, reused as argument keys when the values are handed to BAuthFragment.
     */
    public static final String APP_ID_CODE = "APP_ID";
    public static final String APP_SEC_CODE = "APP_SEC";
    public static final String APP_SCOPE_CODE = "APP_SCOPE";
    public static final String APP_STATE_CODE = "APP_STATE";

    /**
     * Used only as a fragment argument key for the stored token, not as an intent extra.
     */
    public static final String USER_TOKEN = "Y_CHAT_USER_TOKEN";
    public static final String IS_REFRESH_TOKEN = "IS_REFRESH_TOKEN";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";

    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        ButterKnife.bind(this);

        // The title is the app name followed by a fixed suffix.
        title.setText(getString(R.string.app_name) + "登录");

        String appId = getIntent().getStringExtra(APP_ID_CODE);
        String appSec = getIntent().getStringExtra(APP_SEC_CODE);
        String scope = getIntent().getStringExtra(APP_SCOPE_CODE);
        String state = getIntent().getStringExtra(APP_STATE_CODE);
        // Defaults to false when the caller did not set the extra, so the boxed value is never
        // null here.
        Boolean isRefreshToken = getIntent().getBooleanExtra(IS_REFRESH_TOKEN, false);
        String refreshToken = getIntent().getStringExtra(REFRESH_TOKEN);

        // A null token means no saved session and leads to the plain login path below.
        String token = BDataManager.getInstance().readToken(this);
        if (token != null) {
            BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
            params.add("token", token);

            Request request = new Request.Builder()
                    .url(BHttpUtils.makeGetUrl(BConsts.AUTH_CHECK_TOKEN, params))
                    .get()
                    .build();

            // OkHttp runs these callbacks on a background thread, so every fragment change is
            // posted back with runOnUiThread.
            BHttpUtils.getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // commitAllowingStateLoss is used because the response may arrive
                            // after the activity saved its state, where commit would throw.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fragmentContent, BLoginFragment.getInstance(appId, appSec, scope, state, isRefreshToken, refreshToken))
                                    .commitAllowingStateLoss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Type type = new TypeToken<BAuthResult<BCheckTokenInfo>>() {
                    }.getType();
                    // A non-2xx status, or a body that Gson parses to null, leaves result null.
                    BAuthResult<BCheckTokenInfo> result = response.isSuccessful() ? new Gson().fromJson(response.body().string(), type) : null;
                    if (result == null) {
                        // Sends HTTP errors into the same fallback as network failures; for
                        // example, a 500 response prints a synthetic IOException and shows the
                        // login fragment.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The first callback receives the parsed token-check data, the second an error
                    // code and text.
                    result.handResult(new BAuthResult.OnCorrectCallback<BCheckTokenInfo>() {
                        @Override
                        public void onCorrect(BCheckTokenInfo data) {
                            // A check result of 0 rejects the token: an alert is shown and login
                            // is offered again. Any other value accepts it.
                            if (data.getCheckResult() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BCustomDialog.alert(mActivity, "登录信息已失效。", "知道了", null).show();
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.fragmentContent, BLoginFragment.getInstance(appId, appSec, scope, state, isRefreshToken, refreshToken))
                                                .commitAllowingStateLoss();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The checked token is handed on so BAuthFragment can
                                        // request an authorization code with it.
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.fragmentContent, BAuthFragment.getInstance(appId, appSec, scope, state, token, isRefreshToken, refreshToken))
                                                .commitAllowingStateLoss();
                                    }
                                });
                            }
                        }
                    }, new BAuthResult.OnErrorCallback() {
                        @Override
                        public void onError(int errorCode, String errorText) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a toast is shown here; fragmentContent is left as it
                                    // was.
                                    BToastUtils.showShort(BAuthActivity.this, errorText);
                                }
                            });
                        }
                    });
                }
            });
        } else {
            // This branch runs synchronously inside onCreate, before any state is saved, so a
            // plain commit is enough.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContent, BLoginFragment.getInstance(appId, appSec, scope, state, isRefreshToken, refreshToken))
                    .commit();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // No result is set before finishing, so the caller receives RESULT_CANCELED.
        finish();
    }
}
