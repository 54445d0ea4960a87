/*
 * Shows an authorization screen for a client app and turns a phone and password login into an
 * authorization code that is returned to the host activity. onCreateView fetches the client's
 * icon, name and scope list and fills the header views with them. A login click starts a chain of
 * four requests, each started from the previous one's success callback: code, access token, user
 * profile, then a second code. The profile is stored through BDataManager, and the final code and
 * state are returned through setResult. Arguments come from getInstance and are read in onCreate;
 * views are bound in onCreateView and released in onDestroyView. OkHttp callbacks run on worker
 * threads, so UI work is posted to the activity's main thread.
 */
package com.cy.ychat.android.activity.auth2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.auth.BAuthAccessToken;
import com.cy.ychat.android.pojo.auth.BAuthClientInfo;
import com.cy.ychat.android.pojo.auth.BAuthCode;
import com.cy.ychat.android.pojo.auth.BAuthLoginRequest;
import com.cy.ychat.android.pojo.auth.BAuthResult;
import com.cy.ychat.android.pojo.auth.BAuthUserInfo;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BLoginFragment extends Fragment {

    /**
     * Assigned in onCreateView and used in onDestroyView, so a destroy without a prior view
     * creation would find it null.
     */
    Unbinder unbinder;
    /**
     * These six fields are filled by the generated view binder from fragment_login ids, and they
     * are null again after onDestroyView.
     */
    TextView scopeTV;
    ImageView appIcon;
    TextView appName;
    EditText edtPhone;
    EditText edtPwd;
    TextView loginButton;
    /**
     * This value is read from the arguments in onCreate. It is sent as clientId to the client-info
     * and access-token requests, and as appId in both code requests.
     */
    private String appId;//  ychat授权ID
    /**
     * This secret goes out only with the access-token request, as the clientSecret query
     * parameter.
     */
    private String appSec;//ychat授权Sec
    private String appScope;// 申请的权限范围
    /**
     * Sent with the client-info request and in both code requests; the state echoed by the final
     * code response is what reaches the host.
     */
    private String appState;// 防csrf攻击的随机码

    private boolean isRefreshToken; // 是否刷新token
    private String refreshToken; // 刷新token

    /**
     * Packs all six values into the fragment's arguments under fixed keys that onCreate reads
     * back. Arguments survive re-creation of the fragment by the system, which constructor
     * parameters would not. Passing null for isRefreshToken throws NullPointerException when it is
     * unboxed for putBoolean.
     */
    public static BLoginFragment getInstance(String appId, String appSec, String appScope, String appState, Boolean isRefreshToken, String refreshToken) {
        BLoginFragment fragment = new BLoginFragment();
        Bundle bundle = new Bundle();

        bundle.putString("APP_ID", appId);
        bundle.putString("APP_SEC", appSec);
        bundle.putString("APP_SCOPE", appScope);
        bundle.putString("APP_STATE", appState);
        bundle.putBoolean("IS_REFRESH_TOKEN", isRefreshToken);
        bundle.putString("REFRESH_TOKEN", refreshToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without getInstance has no arguments, so every String field stays null
        // and isRefreshToken stays false.
        Bundle bundle = getArguments();

        if (bundle != null) {
            appId = bundle.getString("APP_ID");
            appSec = bundle.getString("APP_SEC");
            appScope = bundle.getString("APP_SCOPE");
            appState = bundle.getString("APP_STATE");
            // getBoolean returns false when the key is absent.
            isRefreshToken = bundle.getBoolean("IS_REFRESH_TOKEN");
            refreshToken = bundle.getString("REFRESH_TOKEN");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to happen before the request below, because that request's callback writes
        // to appIcon, appName and scopeTV.
        unbinder = ButterKnife.bind(this, root);

        // get 授权页 显示Client基本信息AUTH_GET_CLIENT_INFO
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("clientId", appId);
        params.add("scope", appScope);
        params.add("state", appState);
        Request request = new Request.Builder().url(BHttpUtils.makeGetUrl(BConsts.AUTH_GET_CLIENT_INFO, params)).get()
                .build();
        // This callback runs on an OkHttp worker thread, not the main thread.
        BHttpUtils.getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                toastOnUiThread("网络连接失败,请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // BAuthResult with a BAuthClientInfo payload instead of a raw map.
                Type type = new TypeToken<BAuthResult<BAuthClientInfo>>() {
                }.getType();

                // A response with a non-2xx status, or a body that Gson parses to null, is dropped
                // without any message.
                if (!response.isSuccessful()) {
                    return;
                }
                // The body can be read only once, so it is parsed directly here.
                BAuthResult<BAuthClientInfo> result = new Gson().fromJson(response.body().string(), type);
                if (result == null) {
                    return;
                }

                // On success the header is filled; on error the server's message is shown as a
                // toast.
                result.handResult(new BAuthResult.OnCorrectCallback<BAuthClientInfo>() {
                    @Override
                    public void onCorrect(final BAuthClientInfo data) {
                        // getActivity returns null once the fragment is detached, which can happen
                        // before a slow response arrives.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null view means onDestroyView has run and the bound fields
                                // have been cleared, so writing to them would fail.
                                if (getView() == null) {
                                    return;
                                }
                                Glide.with(activity).load(data.getClientIcon()).into(appIcon);
                                appName.setText(data.getClientName());
                                // Each scope is appended on its own line behind a dot. For
                                // example, ["read","write"] gives "·read\r\n·write\r\n". Nothing
                                // clears scopeTV first, so its existing text stays in front.
                                for (String scope : data.getScopeList()) {
                                    scopeTV.append("·" + scope + "\r\n");
                                }
                            }
                        });
                    }
                }, new BAuthResult.OnErrorCallback() {
                    @Override
                    public void onError(int errorCode, final String error) {
                        toastOnUiThread(error);
                    }
                });
            }
        });


        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields and the button's listener. The client-info callback
        // checks getView before touching them.
        unbinder.unbind();
    }


    //======================button=====================

    public void onViewClicked() {

        // Both fields are trimmed only for the emptiness check. For example, a password of "  "
        // returns without any request, while " a " is sent with its spaces.
        final String phone = edtPhone.getText().toString();
        final String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(phone.trim()) || TextUtils.isEmpty(pwd.trim())) {
            return;
        }

        // The dialog stays up through the code and access-token stages. It is closed by every
        // network failure, by those two stages' error callbacks, and at the start of the user-info
        // response.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, "正在登录,请稍候...");
        // Stage one posts JSON to AUTH_GET_CODE with 1 as the first argument, the phone, the
        // password passed through BFileUtils.MD5, a null token, appId and appState.
        progressDialog.show();
        // 授权码：code
        BHttpUtils.getInstance().mOkHttpClient.newCall(BHttpUtils.buildJsonPostRequest(BConsts.AUTH_GET_CODE,
                new Gson().toJson(new BAuthLoginRequest(1, phone, BFileUtils.MD5(pwd), null, appId, appState)))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // The isShowing check avoids a second dismiss when an earlier path has already
                // closed the dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                // Any failed stage ends the chain with this toast; the user stays on the screen
                // and can tap login again.
                toastOnUiThread("登录失败,请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This TypeToken has a BAuthCode payload; each stage below builds its own token
                // for its payload type.
                Type type = new TypeToken<BAuthResult<BAuthCode>>() {
                }.getType();

                BAuthResult<BAuthCode> result = new Gson().fromJson(response.body().string(), type);

                // Only the success callback moves the chain forward; the error callback logs,
                // toasts and closes the dialog.
                result.handResult(new BAuthResult.OnCorrectCallback<BAuthCode>() {
                    @Override
                    public void onCorrect(BAuthCode code) {


                        // 授权token：token
                        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
                        params.add("clientId", appId);
                        params.add("clientSecret", appSec);
                        params.add("code", code.getCode());
                        Request request = new Request.Builder()
                                .url(BHttpUtils.makeGetUrl(BConsts.AUTH_GET_ACCESS_TOKEN, params)).get().build();
                        BHttpUtils.getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                e.printStackTrace();
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                toastOnUiThread("登录失败,请检查网络");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Type type = new TypeToken<BAuthResult<BAuthAccessToken>>() {
                                }.getType();

                                // The parsed result supplies both the access token and the openId
                                // that stage three needs.
                                BAuthResult<BAuthAccessToken> result = new Gson().fromJson(response.body().string(), type);
                                result.handResult(new BAuthResult.OnCorrectCallback<BAuthAccessToken>() {

                                    @Override
                                    public void onCorrect(BAuthAccessToken data) {

                                        // Stage three uses the access token and openId from stage
                                        // two to fetch the user's profile.
                                        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
                                        params.add("accessToken", data.getAccessToken());
                                        params.add("openId", data.getOpenId());
                                        Request request = new Request.Builder()
                                                .url(BHttpUtils.makeGetUrl(BConsts.AUTH_GET_USER_INFO, params)).get()
                                                .build();

                                        BHttpUtils.getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {

                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                e.printStackTrace();
                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                toastOnUiThread("登录失败,请检查网络");

                                            }

                                            @Override
                                            public void onResponse(Call call, Response response)
                                                    throws IOException {
                                                // The dialog is closed here, before parsing, so no
                                                // dialog is visible while the final code request
                                                // runs.
                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                Type type = new TypeToken<BAuthResult<BAuthUserInfo>>() {
                                                }.getType();

                                                BAuthResult<BAuthUserInfo> result = new Gson().fromJson(response.body().string(), type);
                                                result.handResult(new BAuthResult.OnCorrectCallback<BAuthUserInfo>() {
                                                    @Override
                                                    public void onCorrect(BAuthUserInfo admin) {

                                                        // Copies eleven profile fields from the server's
                                                        // user info into the app's own BUserInfo.
                                                        BUserInfo userInfo = new BUserInfo();
                                                        userInfo.setMobilePhone(admin.getMobilePhone());
                                                        userInfo.setGender(admin.getGender());
                                                        userInfo.setProvince(admin.getProvince());
                                                        userInfo.setCity(admin.getCity());
                                                        userInfo.setSignature(admin.getSignature());
                                                        userInfo.setNickName(admin.getNickName());
                                                        userInfo.setImToken(admin.getImToken());
                                                        userInfo.setHeadPortrait(admin.getHeadPortrait());
                                                        userInfo.setToken(admin.getToken());
                                                        userInfo.setUserUrl(admin.getUserUrl());
                                                        userInfo.setStatus(admin.getStatus());
                                                        // The profile and token are saved before the final
                                                        // code request, so this login persists even if that
                                                        // request fails.
                                                        BDataManager.getInstance().saveUserInfo(getActivity(), userInfo);
                                                        BDataManager.getInstance().saveToken(getActivity(), admin.getToken());

                                                        // Stage four posts to AUTH_GET_CODE again with 2 as
                                                        // the first argument, no phone or password, and the
                                                        // profile's token in their place.
                                                        BHttpUtils.getInstance().mOkHttpClient.newCall(BHttpUtils.buildJsonPostRequest(BConsts.AUTH_GET_CODE,
                                                                new Gson().toJson(new BAuthLoginRequest(2, null, null, admin.getToken(), appId, appState)))).enqueue(new Callback() {
                                                            @Override
                                                            public void onFailure(Call call, IOException e) {
                                                                if (progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                e.printStackTrace();
                                                                toastOnUiThread("登录失败,请检查网络");
                                                            }

                                                            @Override
                                                            public void onResponse(Call call, Response response) throws IOException {
                                                                // Normally the dialog is already closed at this
                                                                // point, and the isShowing guard turns this call
                                                                // into a no-op.
                                                                if (progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                Type type = new TypeToken<BAuthResult<BAuthCode>>() {
                                                                }.getType();
                                                                BAuthResult<BAuthCode> result = new Gson().fromJson(response.body().string(), type);
                                                                result.handResult(new BAuthResult.OnCorrectCallback<BAuthCode>() {
                                                                    @Override
                                                                    public void onCorrect(BAuthCode code) {
                                                                        // The host receives the code and state from this
                                                                        // second code response, not from stage one.
                                                                        String cStr = code.getCode();
                                                                        String stateStr = code.getState();
                                                                        Intent intent = new Intent();
                                                                        intent.putExtra("Code", cStr);
                                                                        intent.putExtra("State", stateStr);
                                                                        // If the fragment has been detached, the result is
                                                                        // dropped and the activity is not finished.
                                                                        Activity activity = getActivity();
                                                                        if (activity == null) {
                                                                            return;
                                                                        }
                                                                        // RESULT_OK with the Code and State extras reaches
                                                                        // whoever started the activity for a result, and
                                                                        // finish closes the authorization screen.
                                                                        activity.setResult(Activity.RESULT_OK, intent);
                                                                        activity.finish();
                                                                    }
                                                                }, new BAuthResult.OnErrorCallback() {
                                                                    @Override
                                                                    public void onError(int errorCode, final String error) {
                                                                        // The server's error text is both logged under the
                                                                        // YChatAuth tag and shown as a toast.
                                                                        Log.e("YChatAuth", error);
                                                                        BToastUtils.showShort(getActivity(), error);
                                                                    }
                                                                });
                                                            }
                                                        });

                                                    }
                                                }, new BAuthResult.OnErrorCallback() {
                                                    @Override
                                                    public void onError(int errorCode, final String error) {
                                                        // Error callbacks arrive on the worker thread, so
                                                        // the log and toast are posted to the main thread.
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Log.e("YChatAuth", error);
                                                                BToastUtils.showShort(getActivity(), error);
                                                            }
                                                        });
                                                    }
                                                });

                                            }
                                        });
                                    }
                                }, new BAuthResult.OnErrorCallback() {
                                    @Override
                                    public void onError(int errorCode, final String error) {
                                        // This error path also closes the dialog, because the
                                        // dialog is still open during the access-token stage.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.e("YChatAuth", error);
                                                BToastUtils.showShort(getActivity(), error);
                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }, new BAuthResult.OnErrorCallback() {
                    @Override
                    public void onError(int errorCode, final String error) {
                        // Same handling as in stage two: log, toast and close the dialog on the
                        // main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("YChatAuth", error);
                                BToastUtils.showShort(getActivity(), error);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });


    }

    /** Shows msg on the UI thread, unless the fragment has already left its activity. */
    private void toastOnUiThread(final String msg) {
        // The activity is captured once, so the posted runnable uses the instance that was
        // checked, even if the fragment detaches before the runnable runs.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BToastUtils.showShort(activity, msg);
                }
            });
        }
    }
}
