/*
 * Hosts the web payment page. On creation it reads the pay type, the order and optional voucher
 * data from the launching Intent, and builds request parameters with amounts in hundredths. It
 * encrypts them through NetRequest, appends the result to a configured base address and loads that
 * into a WebView. The page talks back through methods exposed to JavaScript, which close SDK
 * dialogs and activities and report success or failure; the payOver flag they set decides whether
 * onDestroy reports a cancel to the registered pay callback. As a RequestCallBack it also takes
 * the PayOrderTask result and rebuilds the parameters with the server's order id before loading
 * the page.
 */
package com.zalrezo.sguo.sdk.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseActivity;
import com.zalrezo.sguo.sdk.base.LoadingDialog;
import com.zalrezo.sguo.sdk.base.NetRequest;
import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.ActivityStack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.task.PayOrderTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.PayOrder;
import com.zalrezo.sguo.sdk.model.PayType;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.model.response.VouchersResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Web界面用于支付
 */
@SuppressLint("JavascriptInterface")
public class PayWebActivity extends BaseActivity implements RequestCallBack{
	private TextView pay_return;
	WebView mWebView;
	/**
	 * Full page address built by initWebView; it stays null if building fails, and then
	 * setActiveInterface loads nothing.
	 */
	private String pay_url = null;
	/**
	 * Comes from the Intent extra pay_type_key and defaults to 0; 1 and 2 select Alipay and bank
	 * card, and 5 switches ChargeData to voucher-only.
	 */
	private int paytype;
	private PayOrder mPayOrder;
	View contentView;
	LoadingDialog progressDialog;
	/**
	 * Kept so that an unfinished order task can be cancelled before a new order starts or when the
	 * wait dialog is cancelled.
	 */
	PayOrderTask task;
	/**
	 * Voucher data from the Intent; when it is null, the whole amount is paid directly.
	 */
	private VouchersResult vouchersResult;

	// 是否支付完成
	private boolean payOver = false;

	/**
	 * Dismisses the shared wait dialog through DialogManager2 and drops the local reference; it
	 * runs when the order task ends and when a page finishes loading.
	 */
	private void closePrigressDialog() {
		DialogManager2.getInstance().dismissWaitDialog();
		progressDialog = null;
	}

	/**
	 * 创建订单
	 * 
	 */
	private void createOrder() {
		ResourceHelper.getInstance(this).getString("cyjh_vouchers_pay_loading");
		// The cancel listener aborts any unfinished order task and closes the screen, so
		// cancelling the wait dialog leaves no order request running.
		progressDialog = DialogManager2.getInstance().showWaitDialog(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
					task.onCancel();
					task = null;
				}
				progressDialog.setOnCancelListener(null);
				progressDialog = null;
				finish();
			}
		});
		// 新订单之前,检查是否有旧订单
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
		// Maps the numeric pay type onto the order's PayType; any other value leaves the order's
		// pay type unchanged.
		if (paytype == 1) {
			mPayOrder.setPaytype(PayType.TYPE_ALIPAY);
		} else if (paytype == 2) {
			mPayOrder.setPaytype(PayType.TYPE_BANK_CARD);
		}
		task = new PayOrderTask(this, this, mPayOrder);
		// From Honeycomb on, execute() runs tasks one at a time, so the thread pool executor is
		// asked for explicitly to let this task run alongside others.
		if (Utils.hasHoneycomb()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	private void initUI() {
		contentView = ResourceHelper.getInstance(this).getLayoutView(
				"cyjh_pay_activity_web_layout");
		setContentView(contentView);
		mWebView = (WebView) ResourceHelper.getInstance(this).getWidgetView(contentView,
				"cyjh_pay_wb");
		pay_return = (TextView) ResourceHelper.getInstance(this).getWidgetView(
				contentView, "cyjh_pay_return");
		pay_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PayWebActivity.this.finish();
			}
		});
	}

	/**
	 * 拼接网页支付地址并加载网页
	 */
	private void initWebView(List<NameValuePair> headerParams, List<NameValuePair> nameValuePairs ) {
		try {
			NetRequest request = new NetRequest(this);
            // postEncrypted turns the header and body pairs into a string, which is appended
            // directly to the RECHARGE_ALL_KEY base address.
            String extraStr = request.postEncrypted(headerParams, nameValuePairs);
            pay_url = NetAddressUriSetting.getInstance(this).loadKey(NetAddressUriSetting.RECHARGE_ALL_KEY)
					+ extraStr;
            LogUtil.out("网页参数拼接 ：  " + extraStr);
            LogUtil.out("网页支付地址 ：  " + pay_url);
		} catch (Exception e) {
            // On failure pay_url keeps its earlier value (null on first use), and the WebView is
            // still configured below.
            LogUtil.e(e.getMessage());
		}
		setActiveInterface();
	}

	private void loadUrl() {
		try {
			List<NameValuePair> headerParams = new ArrayList<NameValuePair>();
			// The header pairs give the device identity and a fixed login type of 3; onSuccess
			// builds the same headers.
			headerParams.add(new BasicNameValuePair("SourceIdentity", PayConstants.IMEI));
			headerParams.add(new BasicNameValuePair("LoginType", "3"));

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("UserID", UserUtil
					.getLoginResult().getUcuid()));
			nameValuePairs.add(new BasicNameValuePair("AppKey",
					PayConstants.UC_CYJH_APPKEY));
			// Amounts are sent in hundredths. The amount's string form goes through BigDecimal to
			// avoid binary rounding, e.g. 12.5 becomes 1250.0 and is sent as "1250.0".
			String payOrderAmount = mPayOrder.getAmount() + "";
			BigDecimal b1 = new BigDecimal(payOrderAmount);
			BigDecimal b2 = new BigDecimal("100");
			double money = b2.multiply(b1).doubleValue();
			nameValuePairs.add(new BasicNameValuePair("Amount", money + ""));
			nameValuePairs.add(new BasicNameValuePair("SDKVersion",
					PayConstants.JAR_VERSION));
			nameValuePairs.add(new BasicNameValuePair("OrderID", mPayOrder
					.getOrderid()));
			nameValuePairs.add(new BasicNameValuePair("GameID",
					PayConstants.GAME_ID));
			nameValuePairs.add(new BasicNameValuePair("GameName",
					PayConstants.GAME_NAME));
			nameValuePairs.add(new BasicNameValuePair("SDKVersion",
					PayConstants.JAR_VERSION));

			// ChargeData is a JSON object carried as one form value; it splits the charge into a
			// direct part and a voucher part, also in hundredths.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("OnlinePayType", paytype);

			// With vouchers, the residual decides the split: if it covers the amount, everything
			// is paid by voucher; otherwise the residual is used up and the rest is paid directly.
			if (vouchersResult != null) {
				double voucherAmount = 0;// 代金券总额
				// 分别计算代金券和直接支付金额
				if (Double.parseDouble(vouchersResult.getResidual()) >= mPayOrder
						.getAmount()) {// 代金券余额足够

					voucherAmount = mPayOrder.getAmount();
					jsonObject.put("DirectAmount", 0);
					jsonObject.put("DefrayDirectAmount", 0);

				} else if (Double.parseDouble(vouchersResult.getResidual()) < mPayOrder
						.getAmount()) {// 代金券不足
					// Example: residual "5" and amount 12.5 give voucherAmount 5.0, DirectAmount
					// and DefrayDirectAmount of 100 × 7.5 = 750.0, and VoucherAmount 500.0 below.
					voucherAmount = Double.parseDouble(vouchersResult
							.getResidual());// 代金券作为抵扣部分

					BigDecimal bdV1 = new BigDecimal(vouchersResult
							.getResidual());// 代金券

					BigDecimal bd1 = new BigDecimal(mPayOrder.getAmount() + "");// 总额
					BigDecimal bd2 = new BigDecimal("100");
					BigDecimal bd3 = bd1.subtract(bdV1);// 直接支付部分
					double directAmount = bd2.multiply(bd3).doubleValue();
					jsonObject.put("DirectAmount", directAmount);
					jsonObject.put("DefrayDirectAmount", directAmount);

				}
				jsonObject.put("ChannelKey", PayConstants.CHANNEL_KEY);

				// voucherAmount is in whole units up to here; it is scaled by 100 like the other
				// amounts.
				BigDecimal bdV2 = new BigDecimal(voucherAmount + "");
				BigDecimal bd3 = new BigDecimal("100");
				// 代金券总额
				jsonObject.put("VoucherAmount", bd3.multiply(bdV2)
						.doubleValue());
				jsonObject.put("Vouchers", vouchersResult.getVcode());

			} else {
				// Without vouchers the whole scaled amount is direct, e.g. 1250.0 for 12.5.
				jsonObject.put("DirectAmount", money);
				jsonObject.put("DefrayDirectAmount", money);
				jsonObject.put("ChannelKey", PayConstants.CHANNEL_KEY);
				jsonObject.put("VoucherAmount", 0);// 代金券总额
				jsonObject.put("Vouchers", null);
			}
			// Pay type 5 overrides the fields set above: the full scaled amount is charged as
			// voucher and OnlinePayType becomes 0.
			if (paytype == 5) {
				// 代金券支付
				LogUtil.d("csl_payweb", "代金券支付");
				jsonObject.put("OnlinePayType", 0);
				jsonObject.put("DirectAmount", 0);
				jsonObject.put("DefrayDirectAmount", 0);
				jsonObject.put("VoucherAmount", money);// 代金券总额
				jsonObject.put("Vouchers", vouchersResult.getVcode());

			}

			jsonObject.put("Rebate", "1");
			nameValuePairs
					.add(new BasicNameValuePair("ChargeData", jsonObject.toString()));
			nameValuePairs.add(new BasicNameValuePair("IMEI",
					PayConstants.IMEI));

			// Any exception while building the parameters is logged and the page is not loaded, so
			// the empty WebView stays on screen.
			initWebView(headerParams, nameValuePairs);
		} catch (Exception e) {
            LogUtil.e(e.getMessage());
		}
	}

	@Override
	public Object doInBackground() {
		return null;
	}

	/**
	 * Page JavaScript calls this on a WebView background thread, so the dialog and activity
	 * teardown is posted to the UI thread. payOver stays false here, so if this activity is
	 * destroyed, onDestroy reports a cancel.
	 */
	@JavascriptInterface
	public void goToGame() {
		PayWebActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogManager2.getInstance().releaseAll();
				ActivityStack.getInstance().finishAll();
			}
		});
		
	}

	/**
	 * Reads the launch extras; loadUrl depends on mPayOrder and paytype set here.
	 */
	public void initIntentExtras() {
		Intent intent = getIntent();
		paytype = intent.getIntExtra("pay_type_key", 0);
		mPayOrder = (PayOrder) intent
				.getSerializableExtra("pay_order_key");
		vouchersResult = (VouchersResult) intent
				.getSerializableExtra("voucher_data");
	}

	@Override
	public void onCancle(Object result) {
		closePrigressDialog();
		ToastUtil.showToast("创建订单异常",this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
		initIntentExtras();
		loadUrl();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 回收可能存在的Dialog
		DialogManager2.getInstance().dismissWaitDialog();
		// Reports a cancel only when neither page callback has marked the payment finished and a
		// pay callback is registered.
		if (!payOver && CallbackRegistry.getInstance().getPayCallBack() != null) {
			CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
		}
	}

	/**
	 * Shows the page's message as a toast on the UI thread.
	 */
	@JavascriptInterface
	public void onMessageShow(final String msg) {
		PayWebActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToast(msg, PayWebActivity.this);
			}
		});
	}

	@JavascriptInterface
	public void onPayFailed() {
		// Set before the teardown is posted, so it is already true by the time this activity is
		// destroyed and onDestroy does not also report a cancel.
		payOver = true;
		PayWebActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogManager2.getInstance().releaseAll();
				ActivityStack.getInstance().finishAll();
				if(CallbackRegistry.getInstance().getPayCallBack()!=null){
					CallbackRegistry.getInstance().getPayCallBack().onPayFailed();
				}
			}
		});
	}

	@JavascriptInterface
	public void onPaySuccess() {
		// Same ordering as onPayFailed; no callback is invoked here, and instead the success
		// screen is started through SdkRequest.startRechargeSuccess.
		payOver = true;
		PayWebActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogManager2.getInstance().releaseAll();
				ActivityStack.getInstance().finishAll();
				SdkRequest.startRechargeSuccess(PayWebActivity.this);
			}
		});
		
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onSuccess(Object result) {
		String orderid;
		String resultstr = (String) result;
		ObjectMapper objectMapper = new ObjectMapper();
		ResultWrapper data = null;
		closePrigressDialog();
		// 检查订单的签名
		try {
			data = objectMapper.readValue(resultstr.getBytes(),
					ResultWrapper.class);
			boolean isSignSuccess = HttpToolkit.checkSign(data, this);
			// A failed signature check closes the screen without a message.
			if (!isSignSuccess) {
				finish();
				return;
			}
			JSONObject responseJson = new JSONObject(resultstr);
			JSONObject dataJson=responseJson.optJSONObject("data");
			orderid = dataJson.getString("orderid");
		} catch (Exception e) {
			// If the wrapper was parsed, its msg is shown; otherwise a generic order-error toast
			// appears.
			if (data == null || TextUtils.isEmpty(data.getMsg())) {
				ToastUtil.showToast("创建订单异常",this);
			} else {
				ToastUtil.showToast(data.getMsg(),this);
			}
			finish();
            LogUtil.e(e.getMessage());
			return;
		}

		List<NameValuePair> headerParams = new ArrayList<NameValuePair>();
		headerParams.add(new BasicNameValuePair("SourceIdentity", PayConstants.IMEI));
		headerParams.add(new BasicNameValuePair("LoginType", "3"));

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserID", UserUtil
				.getLoginResult().getUcuid()));
		nameValuePairs.add(new BasicNameValuePair("AppKey",
				PayConstants.UC_CYJH_APPKEY));
		String payOrderAmount = mPayOrder.getAmount() + "";
		BigDecimal b1 = new BigDecimal(payOrderAmount);
		BigDecimal b2 = new BigDecimal("100");
		double money = b2.multiply(b1).doubleValue();
		nameValuePairs.add(new BasicNameValuePair("Amount", money + ""));
		// Unlike loadUrl, this request carries the server order id as OrderNumber and adds no
		// ChargeData.
		nameValuePairs.add(new BasicNameValuePair("OrderNumber", orderid));
		// ChargeType is added only for pay types 1 and 2.
		if (paytype == 1) {
			nameValuePairs.add(new BasicNameValuePair("ChargeType",
					PayType.TYPE_ALIPAY));
		} else if (paytype == 2) {
			nameValuePairs.add(new BasicNameValuePair("ChargeType",
					PayType.TYPE_BANK_CARD));
		}
		nameValuePairs.add(new BasicNameValuePair("IMEI", PayConstants.IMEI));

		initWebView(headerParams, nameValuePairs);
	}

	@Override
	public void onfailure(Object result) {
		closePrigressDialog();
		ToastUtil.showToast("创建订单异常",this);
	}

	@JavascriptInterface
	public void returnBussiness() {
		finish();
	}

	@JavascriptInterface
	public void showPayRecard() {
		PayWebActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogManager2.getInstance().showPayRecordDialog(PayWebActivity.this,true);
			}
		});

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setActiveInterface() {
		Log.i("setActiveInterface", "setWebViewClient start");
		mWebView.setWebViewClient(new MyWebViewClient());
		Log.i("setActiveInterface", "setWebViewClient step2");
		mWebView.setWebChromeClient(new MyWebChromeClient());

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		mWebView.requestFocus();
		mWebView.requestFocusFromTouch();
		// Each @JavascriptInterface method of this activity becomes callable from the page as
		// cyjh.methodName().
		mWebView.addJavascriptInterface(this, "cyjh");

		if (!TextUtils.isEmpty(pay_url)) {
			mWebView.loadUrl(pay_url);
		}
	}

	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			closePrigressDialog();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each page start shows a new wait dialog. Cancelling it stops loading, detaches this
			// client so later page events stop, and closes the screen.
			progressDialog = DialogManager2.getInstance().showWaitDialog(
					PayWebActivity.this);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mWebView.stopLoading();
					mWebView.setWebViewClient(null);
					finish();
				}
			});
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any SSL error cancels the load instead of proceeding.
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links are loaded inside this same WebView rather than an external browser.
			mWebView.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
