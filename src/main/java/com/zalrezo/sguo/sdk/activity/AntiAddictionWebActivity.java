/*
 * Shows an anti-addiction settings page in a WebView for the logged-in user. onCreate inflates the
 * layout by resource name, finds the WebView, then loadUrl builds the query. The query holds the
 * encoded user id, is encrypted by NetRequest and appended to the ANTI_ADDICTION base address.
 * setActiveInterface then configures the WebView and loads the page. The page can call back
 * through the "sguo" script bridge to close the screen or show a toast. A wait dialog covers each
 * page load, and cancelling it closes the activity.
 */
package com.zalrezo.sguo.sdk.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.sguo.sdk.base.BaseActivity;
import com.zalrezo.sguo.sdk.base.NetRequest;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("JavascriptInterface")
public class AntiAddictionWebActivity extends BaseActivity {
    WebView mWebView;
    private View contentView;
    /**
     * Stays null until encryption succeeds; setActiveInterface only loads a page when this is
     * non-empty.
     */
    private String pageUrl = null;
    private AlertDialog progressDialog;

    private void initUI(){
        mWebView=(WebView) ResourceHelper.getInstance(this).getWidgetView(contentView, "cyjh_pay_wb");
    }


    @SuppressWarnings("deprecation")
    private void initWebView(List<NameValuePair> paramList,List<NameValuePair> headerList){
        String parm;
        try {
            // postEncrypted's result is appended directly to the base address, so it must already
            // be in URL query form.
            parm=new NetRequest(this).postEncrypted(paramList,  headerList);
            pageUrl = NetAddressUriSetting.getInstance(this).loadKey(NetAddressUriSetting.ANTI_ADDICTION)+parm;
            LogUtil.d("网页 ：  73");
            LogUtil.d("网页参数拼接 ：  "+parm);
            LogUtil.d("网页查询地址 ：  "+ pageUrl);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // This runs even when encryption failed; pageUrl then stays null and the guard below skips
        // loading.
        setActiveInterface();
    }

    /**
     * If building the parameters throws, initWebView is never reached, so the WebView stays
     * unconfigured and blank.
     */
    private void loadUrl(){
        try {
            List<NameValuePair> paramList = new ArrayList<>();
            // Only the encoded user id is sent, under the key "ucid"; no headers are added.
            NameValuePair uidpEntry=new BasicNameValuePair("ucid", DesUtil.encodeUC(UserUtil.getLoginResult().getUcuid()));
            paramList.add(uidpEntry);

            List<NameValuePair> headerList = new ArrayList<>();
            initWebView(paramList, headerList);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setActiveInterface() {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every visit fetch fresh settings instead of a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        mWebView.requestFocus();
        mWebView.requestFocusFromTouch();
        // Exposes this activity to page scripts as "sguo"; on API 17+ only the
        // @JavascriptInterface methods jsBack and jsHandleMessage can be called.
        mWebView.addJavascriptInterface(this, "sguo");
        if (!TextUtils.isEmpty(pageUrl)) {
            LogUtil.d("csl_payresult", "开始加载成功页面:" + pageUrl);
            mWebView.loadUrl(pageUrl);
        }
    }

    @JavascriptInterface
    public void jsBack() {
        finish();
    }

    @JavascriptInterface
    public void jsHandleMessage(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ToastUtil.showToast(message, AntiAddictionWebActivity.this);
            }
        });
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, and returning true stops the system from
            // opening another app for it.
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts that load.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new wait dialog is shown for every page start, including redirects, and replaces
            // the field's previous value.
            progressDialog = DialogManager2.getInstance().showWaitDialog(AntiAddictionWebActivity.this);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Detaching the client before finish stops later callbacks from opening
                    // another dialog on a closing activity.
                    mWebView.stopLoading();
                    mWebView.setWebViewClient(null);
                    finish();
                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismissal goes through DialogManager2; the field is only cleared.
            DialogManager2.getInstance().dismissWaitDialog();

            progressDialog = null;
        }
    }

    // Back navigation is disabled on this page.
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("初始化防沉迷信息设置页面");
        contentView = ResourceHelper.getInstance(this).getLayoutView("sguo_anti_activity_web_layout");
        setContentView(contentView);
        initUI();
        loadUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a wait dialog still showing if the activity is destroyed in the middle of a load.
        DialogManager2.getInstance().dismissWaitDialog();
        progressDialog = null;
    }
}
