/*
 * Shows an advert page in a dialog that holds a WebView. onCreate inflates the layout by resource
 * name, attaches the two inner client classes to the WebView and sets its options; callers then
 * pass an address to loadUrl. While pages load, AdvertWebViewClient shows the shared wait dialog
 * from DialogManager2 on each page start and closes it on each finish. The return button and the
 * back key both show the OverlayManager overlay again, and the return button also closes the
 * advert through dismissAdvertWeb.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.base.LoadingDialog;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * 广告
 *
 */
public final class AdvertWebView extends BaseLoadDialog implements View.OnClickListener {

    /**
     * Assigned only in onCreate, so loadUrl and the client's link handling both need onCreate to
     * have run first.
     */
    private WebView mWebView;
    private View contentView;
    private TextView returnButton;
    private LoadingDialog waitDialog;

    public final class AdvertWebViewClient extends WebViewClient {
        private AdvertWebView advertView;

        public AdvertWebViewClient() {
            advertView = AdvertWebView.this;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // waitDialog is set on the first page start and never cleared, so after that every
            // page finish dismisses the wait dialog.
            if (waitDialog != null) {
                DialogManager2.getInstance();
                DialogManager2.dismissWaitDialog();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url,
                                        Bitmap favicon) {
            // Every page start, including each link loaded through shouldOverrideUrlLoading, shows
            // a wait dialog again and replaces the stored reference; onPageFinished closes it
            // through the static dismissWaitDialog.
            waitDialog = DialogManager2.getInstance().showWaitDialog(advertView.mContext);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into this same WebView and true is returned, so navigation
            // stays inside the dialog instead of going to another app.
            advertView.mWebView.loadUrl(url);
            return true;
        }
    }

    public final class AdvertChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    public final void loadUrl(String url) {

        // Null or empty addresses are ignored, and the WebView keeps whatever page it already
        // shows.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }

    }

    public AdvertWebView(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_advert_web_layout");
        setContentView(contentView);

        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");

        mWebView = (WebView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_advert_wb");
        mWebView.setWebViewClient(new AdvertWebViewClient());
        mWebView.setWebChromeClient(new AdvertChromeClient());
        WebSettings ws = mWebView.getSettings();
        // JavaScript and DOM storage are on and the cache is bypassed, so each load fetches the
        // page from the network again.
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        mWebView.requestFocus();
        mWebView.requestFocusFromTouch();

        returnButton.setOnClickListener(this);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();
        // 返回
        if (id == returnButton.getId()) {
            // Returning shows the overlay again, then closes through dismissAdvertWeb.
            OverlayManager.getInstance().show(mContext);
            DialogManager2.getInstance().dismissAdvertWeb();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                OverlayManager.getInstance().show(mContext);
                break;
            default:
                break;
        }
        // The event is always passed on, so the dialog's own back handling still runs after the
        // overlay is shown.
        return super.dispatchKeyEvent(event);
    }
}
