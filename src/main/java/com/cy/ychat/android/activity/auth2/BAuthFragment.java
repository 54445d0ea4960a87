/*
 * Shows the consent screen for a third-party app and, on confirmation, returns an authorization
 * code to the caller. getInstance packs the app id, secret, scope, state, user token and
 * refresh-token options into arguments, and onCreate unpacks them. onCreateView binds the views
 * and fetches the client's icon, name and requested scopes in the background to fill them. A click
 * on authButton posts the user token, app id and state as JSON. On success it sets RESULT_OK with
 * Code and State extras and finishes the host activity. The client-info callbacks check
 * getActivity and getView before touching views, since the fragment may have left its activity by
 * the time a response arrives.
 */
package com.cy.ychat.android.activity.auth2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.auth.BAuthClientInfo;
import com.cy.ychat.android.pojo.auth.BAuthCode;
import com.cy.ychat.android.pojo.auth.BAuthLoginRequest;
import com.cy.ychat.android.pojo.auth.BAuthResult;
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

public class BAuthFragment extends Fragment {

    @BindView(R.id.scopeTV)
    TextView scopeTV;
    @BindView(R.id.appIcon)
    ImageView appIcon;
    @BindView(R.id.appName)
    TextView appName;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are valid only
     * between those two calls.
     */
    Unbinder unbinder;

    private String appId;
    private String appSec;
    private String appScope;
    private String appState;
    /**
     * The token already checked by BAuthActivity, sent with the code request.
     */
    private String userToken;
    private boolean isRefreshToken;
    private String refreshToken;

    @BindView(R.id.authButton)
    TextView authButton;

    /**
     * isRefreshToken must be non-null, because putBoolean unboxes it.
     */
    public static BAuthFragment getInstance(String appId, String appSec, String appScope, String appState, String token, Boolean isRefreshToken, String refreshToken) {
        BAuthFragment fragment = new BAuthFragment();
        Bundle args = new Bundle();
        args.putString(BAuthActivity.APP_ID_CODE, appId);
        args.putString(BAuthActivity.APP_SEC_CODE, appSec);
        args.putString(BAuthActivity.USER_TOKEN, token);
        args.putString(BAuthActivity.APP_SCOPE_CODE, appScope);
        args.putString(BAuthActivity.APP_STATE_CODE, appState);
        args.putBoolean(BAuthActivity.IS_REFRESH_TOKEN, isRefreshToken);
        args.putString(BAuthActivity.REFRESH_TOKEN, refreshToken);

        // Values go through the arguments Bundle so they survive the fragment being recreated by
        // the system.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every string field stays null and isRefreshToken stays false.
        if (args != null) {
            appId = args.getString(BAuthActivity.APP_ID_CODE);
            appSec = args.getString(BAuthActivity.APP_SEC_CODE);
            userToken = args.getString(BAuthActivity.USER_TOKEN);
            appScope = args.getString(BAuthActivity.APP_SCOPE_CODE);
            appState = args.getString(BAuthActivity.APP_STATE_CODE);
            isRefreshToken = args.getBoolean(BAuthActivity.IS_REFRESH_TOKEN);
            refreshToken = args.getString(BAuthActivity.REFRESH_TOKEN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth, container, false);

        // Views are bound before the request starts, so they exist when a response comes back.
        unbinder = ButterKnife.bind(this, view);

        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("clientId", appId);
        params.add("scope", appScope);
        params.add("state", appState);

        Request request = new Request.Builder()
                .url(BHttpUtils.makeGetUrl(BConsts.AUTH_GET_CLIENT_INFO, params))
                .get()
                .build();

        BHttpUtils.getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                toastOnUiThread("网络连接失败,请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Type type = new TypeToken<BAuthResult<BAuthClientInfo>>() {
                }.getType();
                // Non-2xx responses and bodies that parse to null end quietly, leaving icon, name
                // and scopes empty.
                if (!response.isSuccessful()) {
                    return;
                }
                BAuthResult<BAuthClientInfo> result = new Gson().fromJson(response.body().string(), type);
                if (result == null) {
                    return;
                }
                result.handResult(new BAuthResult.OnCorrectCallback<BAuthClientInfo>() {
                    @Override
                    public void onCorrect(final BAuthClientInfo data) {
                        // A detached fragment has no activity to post to, so the data is dropped.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null view means onDestroyView has already run and the unbinder
                                // has nulled the fields, so they must not be touched.
                                if (getView() == null) {
                                    return;
                                }
                                Glide.with(activity).load(data.getClientIcon()).into(appIcon);
                                appName.setText(data.getClientName());

                                // Each scope is added as a bulleted line; for example, scopes
                                // ["a", "b"] append "·a\r\n·b\r\n" after any existing text.
                                for (String i : data.getScopeList()) {
                                    scopeTV.append("·" + i + "\r\n");
                                }
                            }
                        });
                    }
                }, new BAuthResult.OnErrorCallback() {
                    @Override
                    public void onError(int errorCode, final String errorText) {
                        toastOnUiThread(errorText);
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; late callbacks rely on the getView check above instead of these
        // fields.
        unbinder.unbind();
    }

    @OnClick(R.id.authButton)
    public void onViewClicked() {
        // The dialog is dismissed in each outcome callback below.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, "正在登录,请稍候...");
        progressDialog.show();
        // Builds a JSON POST from a BAuthLoginRequest that carries the user token from the
        // arguments, the app id and the state.
        BHttpUtils.getInstance().mOkHttpClient.newCall(BHttpUtils.buildJsonPostRequest(BConsts.AUTH_GET_CODE, new Gson().toJson(new BAuthLoginRequest(
                2,
                null, null,
                userToken,
                appId,
                appState
        )))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                toastOnUiThread("网络连接失败,请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Type type = new TypeToken<BAuthResult<BAuthCode>>() {
                }.getType();
                BAuthResult<BAuthCode> result = new Gson().fromJson(response.body().string(), type);
                result.handResult(new BAuthResult.OnCorrectCallback<BAuthCode>() {
                    @Override
                    public void onCorrect(BAuthCode data) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The server's code and state are passed back unchanged.
                        String code = data.getCode();
                        String state = data.getState();

                        Intent intent = new Intent();
                        // The caller of BAuthActivity reads these extras from the result intent
                        // under the keys "Code" and "State".
                        intent.putExtra("Code", code);
                        intent.putExtra("State", state);
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // Setting the result before finish delivers the code to the activity that
                        // started the flow for a result.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }, new BAuthResult.OnErrorCallback() {
                    @Override
                    public void onError(int errorCode, final String errorText) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("YChatAuth", errorText);
                                BToastUtils.showShort(getActivity(), errorText);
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
        // The activity is read once, so the Runnable posts to and shows the toast in the same
        // activity even if the fragment detaches in between.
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
