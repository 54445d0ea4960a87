/*
 * Shows a web page given by the URL extra, with the TITLE extra as its header. init normalises the
 * URL and configures the WebView. It installs clients that keep http and https pages in the view
 * and hand other schemes, popups and downloads to external apps, then starts loading. The progress
 * bar tracks loading, and the hardware back key steps back only through page history.
 */
package com.cy.ychat.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;

public class WebViewActivity extends BaseActivity {

    public static final String URL = "url";
    public static final String TITLE = "title";

    LinearLayout llytBack;
    TextView tvTitle;
    ProgressBar pbProgress;
    WebView wvContent;

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Forwarding onResume and onPause lets the WebView resume and pause its own processing along
     * with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        wvContent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvContent.onPause();
    }

    @Override
    protected void onDestroy() {
        wvContent.destroy();
        super.onDestroy();
    }

    private void init() {
        mUrl = getIntent().getStringExtra(URL);
        if (mUrl != null && !mUrl.startsWith("http") && !mUrl.startsWith("file")) {
            mUrl = "http://" + mUrl;
        }
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        // Multiple-window support lets pages ask for new windows, which reach onCreateWindow
        // below.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }


            // A URL starting with "http", which also covers "https", is loaded here and false is
            // returned. Any other scheme, such as mailto: or tel:, goes to an external app as a
            // browsable ACTION_VIEW intent, and returning true keeps the WebView from loading it.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failed page's body is replaced with this message by running a javascript:
                // URL in the same view.
                String summary = "哎呦，出错了";
                view.loadUrl("javascript:document.body.innerHTML=\"" + summary + "\"");
            }

        });
        wvContent.setWebChromeClient(new WebChromeClient() {
            // A popup gets a fresh WebView that is added to the current one and handed back
            // through the transport message. Its client sends each URL it would load to an
            // external app, so those navigations open outside this screen.
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView xwebview = new WebView(WebViewActivity.this);
                view.addView(xwebview);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(xwebview);
                resultMsg.sendToTarget();
                xwebview.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        browserIntent.setData(Uri.parse(url));
                        try {
                            startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again if a previous page had
                // hidden it, so a new navigation brings the bar back.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    if (pbProgress.getVisibility() == View.GONE) {
                        pbProgress.setVisibility(View.VISIBLE);
                    }
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {


                MaterialDialog.Builder builderMD = new MaterialDialog.Builder(WebViewActivity.this)
                        .title("提示")
                        .positiveText("确定")
                        .content(message)
                        .canceledOnTouchOutside(false)
                        .cancelable(false);
                builderMD.show();
                result.confirm();

                return true;
            }


        });

        wvContent.loadUrl(mUrl);
        Log.e("TAG", mUrl);
        wvContent.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));// 获取下载文件的url
                try {
                    startActivity(intent);// 启动系统自带的浏览器下载这个文件
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, back steps back one page. Without history, the press is consumed and
        // a toast points to the top-left button. Only presses with repeat count 0 are handled
        // here, and repeats go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvContent.canGoBack() && event.getRepeatCount() == 0) {
            wvContent.goBack();// back is pressed... should go to the previous page
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Toast.makeText(this, "请点击左上角返回", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onBackPressed does not pass through onKeyDown, so the back bar leaves the screen even though
     * the hardware key is consumed there.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
