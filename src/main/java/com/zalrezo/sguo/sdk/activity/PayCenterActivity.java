/*
 * Shows a payment screen for one game order, lets the user pick a payment method and optionally a
 * voucher, and then starts order creation and the chosen payment flow. onCreate picks a landscape
 * or portrait layout, binds the widgets, builds the task callbacks, reads the order and price
 * settings from the intent, and starts the voucher-count and pay-config requests. Task results
 * come back through the callback objects, each of which is given this activity. They share the
 * selected method in PAY_TYPE_VALUE and the voucher in vouchersResult and vcode, plus toatalPrice
 * and mPayOrder. initViews must run before initListener and iniData, because iniData starts a
 * voucher query that needs the callback built in initListener.
 */
package com.zalrezo.sguo.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zalrezo.sguo.sdk.base.BaseActivity;
import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.base.CallbackAsyncTask;
import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.task.WxPayOrderTask;
import com.zalrezo.sguo.sdk.pay.WelrovanPayHelper;
import com.zalrezo.sguo.sdk.model.PayOrder;
import com.zalrezo.sguo.sdk.model.PaySetting;
import com.zalrezo.sguo.sdk.model.PayType;
import com.zalrezo.sguo.sdk.model.ScreenType;
import com.zalrezo.sguo.sdk.model.response.UCRechargeResult;
import com.zalrezo.sguo.sdk.model.response.VouchersResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.PackageUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.util.Utils;
import com.telrotix.supersdk.utils.DesUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayCenterActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Selected payment type code sent on to PayWebActivity: clicks set 1, 2, 106 or 7, and it
	 * starts at 1.
	 */
	int PAY_TYPE_VALUE = 1;

	private TextView pay_return_bt, alipay_bt, bank_bt, vouchers_bt;
	private Button btPay;

	/**
	 * 优惠券图片
	 */
	ImageView imgVoucherLoading;
	/**
	 * 优惠券结果
	 */
	VouchersResult vouchersResult;
	// 优惠券字符串
	private String vcode;
	/**
	 * 支付金额
	 */
	double toatalPrice;

	TextView tvVoucherNum;

	private Dialog dialog = null;

	/**
	 * Method identifiers last passed to showPayViewByConfig, kept as received, including entries
	 * hidden by the defaults object.
	 */
	private String[] payTypeList;

	private String result;

	RadioButton btAlipay, btBank, btWeiXin,btnWeiXinCode;

    private View lyAlipay, lyBank, lyWeiXin,lyLandPay,lyWeiXinCode;

	private TextView show_account_tv, show_game_tv, pay_description_tv,
			tvUsePrice;

	private TextView tvDescription, tvDescriptionPrice, tvTotalPrice,
			tvVoucherTitle,tvAccountTitle;

	LinearLayout lyVoucher;

	private View lyPayTitle;

	/**
	 * Order passed in through the "pay_order_key" extra; its amount is the full price in yuan that
	 * every voucher calculation compares against.
	 */
	PayOrder mPayOrder;

	private PaySetting mPaySetting;

	private WxPayOrderTask createWXOrderTask;
	private RequestTask getAlipayOrderTask;
	private RequestTask getWeiXinOrderTask;
	View contentView;
	/**
	 * Game order id that survives recreation: taken from mPayOrder, then replaced in iniData by
	 * the value saved under "gameOrderID" when one exists.
	 */
	String cpOrderId = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When SelectVouchersActivity returns 9 it carries a voucher in "voucher_data". The amount
		// left to pay is the order amount minus the voucher residual, never below zero. Example:
		// amount 6.0, residual "2.5" gives toatalPrice 3.5; residual "10" is cut down to "6.0" and
		// gives 0.
		super.onActivityResult(requestCode, resultCode, data);
		// 如果返回-1，表示不使用代金劵
		if (resultCode == 9) {
			vouchersResult = (VouchersResult) data.getSerializableExtra("voucher_data");
			vcode = vouchersResult.getVcode();
			if (Double.parseDouble(vouchersResult.getResidual()) >= mPayOrder.getAmount()) {
				// Caps the stored residual at the order amount, so later code that reads the
				// residual never deducts more than the price.
				vouchersResult.setResidual(mPayOrder.getAmount() + "");
				tvUsePrice.setText("已抵用¥" + mPayOrder.getAmount());
				tvTotalPrice.setText("¥ " + 0);
				toatalPrice = 0;
				setVoucherCode("已选择");
			} else if (Double.parseDouble(vouchersResult.getResidual()) < mPayOrder
					.getAmount()) {
				tvUsePrice.setText("已抵用¥" + vouchersResult.getResidual());
				BigDecimal resultBigDecimal = new BigDecimal(vouchersResult.getResidual());
				// Both values go through decimal strings so the subtraction is exact: 6.0 minus
				// 2.5 gives exactly 3.5 rather than a binary approximation.
				toatalPrice = new BigDecimal(mPayOrder.getAmount() + "").subtract(resultBigDecimal)
						.doubleValue();
				tvTotalPrice.setText("¥ " + toatalPrice);
				setVoucherCode("已选择");
			}
		} else if(resultCode == -1){
			// Clears the voucher, restores the full price and shows the available count again.
			vcode = "";
			tvUsePrice.setText("已抵用¥"+0);
			toatalPrice = new BigDecimal(mPayOrder.getAmount() + "").doubleValue();
			tvTotalPrice.setText("¥ " + toatalPrice);
			setVoucherCode(availableNum+"张可用");
			vouchersResult = null;
		}
		// The rest handles a payment result passed back in the extras. A result with no
		// "resultCode" extra, such as one from the voucher picker, leaves the screen open.
		if(data == null){
			return;
		}
		Bundle bundle = data.getExtras();
		if(bundle == null){
			return;
		}
		String status = bundle.getString("resultCode");
		String myorderno = bundle.getString("myorderno");
		String orderNo = bundle.getString("orderno");
		// "success" reports the recharge and closes. "NOPAY" reports a cancel and closes. Any
		// other non-empty status reports a failure and closes.
		if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
			SdkRequest.startRechargeSuccess(this);
		} else if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("NOPAY")) {
			// 取消支付
			if (CallbackRegistry.getInstance().getPayCallBack() != null) {
				CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
			}
			finish();
			return;
		} else if(TextUtils.isEmpty(status)){
			return;
		}else{
			//支付失败
			if (CallbackRegistry.getInstance().getPayCallBack() != null) {
				CallbackRegistry.getInstance().getPayCallBack().onPayFailed();
			}
		}
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keeps at most one of the four payment buttons checked by unchecking the other three. The
		// unchecked calls arrive here with isChecked false and are ignored. Only the Alipay and
		// bank branches change PAY_TYPE_VALUE.
		if (isChecked) {
			int buttonViewID = buttonView.getId();
			if (buttonViewID == btAlipay.getId()) {
				PAY_TYPE_VALUE = 1;
				btBank.setChecked(false);
				btWeiXin.setChecked(false);
				btnWeiXinCode.setChecked(false);
			} else if (buttonViewID == btBank.getId()) {
				PAY_TYPE_VALUE = 2;
				btAlipay.setChecked(false);
				btWeiXin.setChecked(false);
				btnWeiXinCode.setChecked(false);
			} else if (buttonViewID == btWeiXin.getId()) {
				btAlipay.setChecked(false);
				btBank.setChecked(false);
				btnWeiXinCode.setChecked(false);
			}else if (buttonViewID == btnWeiXinCode.getId()) {
				btAlipay.setChecked(false);
				btBank.setChecked(false);
				btWeiXin.setChecked(false);
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Routes clicks by comparing view ids. In landscape the row views are the radio buttons
		// themselves, so a row click and a button click share one id.
		if (id == pay_return_bt.getId()) {
			finish();
			if (CallbackRegistry.getInstance().getPayCallBack() != null) {
				CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
			}
		} else if (id == lyVoucher.getId()) {
			// 点击选择代金券时，先查询
			if (tvVoucherNum.getVisibility() == View.GONE && imgVoucherLoading.getVisibility() == View.GONE) {
				getUseVoucherNum();
			}
			Intent intent = new Intent(this, SelectVouchersActivity.class);
			intent.putExtra("vcode", vcode);
			startActivityForResult(intent, 0);
		} else if (id == lyBank.getId()) {
			btBank.setChecked(true);
			PAY_TYPE_VALUE = 2;
		} else if (id == lyAlipay.getId()) {
			btAlipay.setChecked(true);
			PAY_TYPE_VALUE = 1;
		} else if (id == lyWeiXin.getId()) {
			btWeiXin.setChecked(true);
			PAY_TYPE_VALUE = 106;
		} else if (id == lyWeiXinCode.getId()) {
			btnWeiXinCode.setChecked(true);
			PAY_TYPE_VALUE = 7;
		} else if (id == btPay.getId()) {
			// A count query still running is cancelled and both indicators are hidden before the
			// order is created.
			if(getUseVoucherNumTask != null && getUseVoucherNumTask.getStatus() != AsyncTask.Status.FINISHED){
				//取消代金券查询
				tvVoucherNum.setVisibility(View.GONE);
				imgVoucherLoading.setVisibility(View.GONE);
				getUseVoucherNumTask.onCancel();
				getUseVoucherNumTask = null;
			}
			createOrder();
		}
	}

	private TaskCallback getUseVoucherNumCallBack;

	/**
	 * Shows the loading spinner, cancels an unfinished previous query, and starts a new one. On
	 * Honeycomb and later it uses the thread-pool executor, so it runs alongside the other tasks
	 * instead of waiting in the default serial queue.
	 */
	final void getUseVoucherNum() {
		setLoadUseVoucherStatus();
		if (getUseVoucherNumTask != null
				&& getUseVoucherNumTask.getStatus() != AsyncTask.Status.FINISHED) {
			getUseVoucherNumTask.onCancel();
		}
		getUseVoucherNumTask = new CallbackAsyncTask(getUseVoucherNumCallBack, this);
		if (Utils.hasHoneycomb()) {
			getUseVoucherNumTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			getUseVoucherNumTask.execute();
		}
	}

	/**
	 * Count text shown as "N张可用" when the user clears the voucher.
	 */
	String availableNum;

	/**
	 * Returns the value of the first '&'-separated piece that contains "mhtOrderNo=". Example:
	 * "a=1&mhtOrderNo=XY12&b=2" gives "XY12". Null input, or no such piece, gives "".
	 */
	private String getWeiXinOderID(String payData) {
		if(payData == null){
			return "";
		}
		String[] strList = payData.split("&");
		for (String str : strList) {
			if (str.contains("mhtOrderNo=")) {
				String order = str.replace("mhtOrderNo=", "");
				return order;
			}
		}
		return "";
	}

	private TaskCallback getPayConfigCallBack;

	/**
	 * Copies the display fields of mPayOrder into a new order whose id is the given result. It
	 * passes that order, PAY_TYPE_VALUE and any selected voucher to PayWebActivity, then closes
	 * this screen.
	 */
	final void gotoPayWeb(String result) {
		Intent payIntent = new Intent(this, PayWebActivity.class);
		// 充值请求
		PayOrder payResponse = new PayOrder();
		payResponse.setOrderid(result);
		payResponse.setAmount(mPayOrder.getAmount());
		payResponse.setGamename(mPayOrder.getGamename());
		payResponse.setRolename(mPayOrder.getRolename());
		payResponse.setGameserver(mPayOrder.getGameserver());
		payResponse.setPaytype(mPayOrder.getPaytype());
		int payType = PAY_TYPE_VALUE;
		VouchersResult vouchersResult = this.vouchersResult;
		payIntent.putExtra("pay_type_key", payType);
		payIntent.putExtra("pay_order_key", payResponse);
		// 设置添加的标识
		payIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置代金券data
		if (vouchersResult != null) {
			payIntent.putExtra("voucher_data", vouchersResult);
		}
		startActivity(payIntent);
		finish();
	}

	private CallbackAsyncTask createOrderTask;
	private RequestCallBack rechargeCallBack;

	/**
	 * Decodes payData with DesUtil and hands the resulting string to a background thread, because
	 * the Alipay PayTask.pay call blocks until payment ends. Any decode or start failure is only
	 * logged.
	 */
	final void payToAlipay(String payData) {
		try {
			String signStr = DesUtil.decode(payData);
			Log.i("payToAlipay", signStr);
			Runnable payRunnable = new AlipayPayRunnable(this,signStr);
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}
	
	private RequestTask rechargeTask;

	/**
	 * Stores the order id, cancels an unfinished recharge request, and posts the recharge. All
	 * money fields are in cents, which is the yuan value times 100. Example: amount 6.0 becomes
	 * "600.0", and a remaining toatalPrice of 3.5 becomes 350.0.
	 */
	final void recharge(String orderID, int payType) {
		mPayOrder.setOrderid(orderID);
		try {
			if (rechargeTask != null
					&& rechargeTask.getStatus() != AsyncTask.Status.FINISHED) {
				rechargeTask.onCancel();
			}
			List<NameValuePair> loginTaskParams = new ArrayList<NameValuePair>();
			loginTaskParams.add(new BasicNameValuePair(
					"LoginType",
					"3"));
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair(
					"UserID", UserUtil.getLoginResult()
							.getUcuid()));
			postParams.add(new BasicNameValuePair(
					"AppKey", PayConstants.UC_CYJH_APPKEY));
			// 修改为分，乘100
			BigDecimal b1 = new BigDecimal(mPayOrder.getAmount() + "");
			double payAmountFee = b1.multiply(new BigDecimal("100")).doubleValue();
			BigDecimal b2 = new BigDecimal(toatalPrice + "");
			double payDirectAmountFee = b2.multiply(new BigDecimal("100")).doubleValue();
			postParams.add(new BasicNameValuePair(
					"Amount", payAmountFee + ""));
			postParams.add(new BasicNameValuePair(
					"OrderID", orderID));
			postParams.add(new BasicNameValuePair("GameID",
					PayConstants.GAME_ID));
			postParams.add(new BasicNameValuePair("GameName",
					PayConstants.GAME_NAME));
			postParams.add(new BasicNameValuePair(
					"SDKVersion",
					PayConstants.JAR_VERSION));
			JSONObject jsonObject = new JSONObject();
			// Type 2 sends the whole amount as the voucher part and nothing as the direct payment;
			// it reads vouchersResult without a null check, so a voucher must be selected. Types
			// other than 2, 3, 5 and 108 send only "Rebate".
			if (payType == 2) {
				jsonObject.put("OnlinePayType", 0);
				jsonObject.put("DirectAmount", 0);
				jsonObject.put("DefrayDirectAmount", 0);
				jsonObject.put("VoucherAmount", payAmountFee);
				jsonObject.put("Vouchers", vouchersResult.getVcode());
				jsonObject.put("KPCoinNumber", 0);
			} else if (payType == 3) {
				jsonObject.put("OnlinePayType", 3);
				jsonObject.put("KPCoinNumber", 0);
				jsonObject.put("DirectAmount", payDirectAmountFee);
				jsonObject.put("DefrayDirectAmount", payDirectAmountFee);
				// The voucher part is the residual capped at the order amount, in cents. Example:
				// residual 10 and amount 6 give 600.0; residual 2.5 gives 250.0.
				if(vouchersResult != null){
					double voucherAmount = 0;
					if(Double.parseDouble(vouchersResult.getResidual())>=mPayOrder.getAmount()){
						voucherAmount = mPayOrder.getAmount();
					} else if(Double.parseDouble(vouchersResult.getResidual())<mPayOrder.getAmount()){
						voucherAmount = Double.parseDouble(vouchersResult.getResidual());
					}
					BigDecimal b3 = new BigDecimal(voucherAmount
							+ "");
					voucherAmount = b3.multiply(new BigDecimal("100")).doubleValue();
					jsonObject.put("VoucherAmount", voucherAmount);
					jsonObject.put("Vouchers", vouchersResult.getVcode());
				}else {
					jsonObject.put("VoucherAmount", 0);
					jsonObject.put("Vouchers", null);
				}
			} else if (payType == 5||payType == 108) {
				jsonObject.put("OnlinePayType", payType);
				jsonObject.put("DirectAmount", payDirectAmountFee);
				jsonObject.put("DefrayDirectAmount", payDirectAmountFee);
				if(vouchersResult != null){
					double voucherAmount = 0;
					if(Double.parseDouble(vouchersResult.getResidual())>=mPayOrder.getAmount()){
						voucherAmount = mPayOrder.getAmount();
					} else if(Double.parseDouble(vouchersResult.getResidual())<mPayOrder.getAmount()){
						voucherAmount = Double.parseDouble(vouchersResult.getResidual());
					}
					BigDecimal b3 = new BigDecimal(voucherAmount
							+ "");
					voucherAmount = b3.multiply(new BigDecimal("100")).doubleValue();
					jsonObject.put("VoucherAmount", voucherAmount);
					jsonObject.put("Vouchers", vouchersResult.getVcode());
				}else {
					jsonObject.put("VoucherAmount", 0);
					jsonObject.put("Vouchers", null);
				}
			}
			jsonObject.put("Rebate", "1");
			postParams.add(new BasicNameValuePair(
					"ChargeData", jsonObject.toString()));
			postParams.add(new BasicNameValuePair(
					"ChannelKey",
					PayConstants.CHANNEL_KEY));
			postParams.add(new BasicNameValuePair(
					"IMEI", PayConstants.IMEI));
			rechargeTask = new RequestTask(loginTaskParams, postParams,
					rechargeCallBack,
					this, NetAddressUriSetting.RECHARGE_ALL_KEY,
					false, true);
			rechargeTask.execute();
		} catch (Exception e) {
			// 支付失败
			DialogManager2.getInstance().dismissWaitDialog();
			ToastUtil.showToast("支付失败", this);
			LogUtil.e(e.getMessage());
		}
	}

	/**
	 * A blank payData does nothing. Otherwise it cancels a WxPayOrderTask only when that task is
	 * in RUNNING status, then starts a new one with payData, using the thread pool where
	 * available.
	 */
	private void payToWeiXin(String payData, UCRechargeResult ucRechargeResult) {
		if (payData != null && !TextUtils.isEmpty(payData)) {
			if (createWXOrderTask != null && createWXOrderTask.getStatus() == AsyncTask.Status.RUNNING) {
				createWXOrderTask.cancel(true);
			}
			createWXOrderTask = new WxPayOrderTask(this, payData);
			if (Utils.hasHoneycomb()) {
				createWXOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				createWXOrderTask.execute();
			}
		}
	}
	
	/**
	 * A blank payData does nothing; otherwise payData is passed to WelrovanPayHelper.pay.
	 */
	final void payToLcardysdk(String payData,String mOderNo){
		if(!TextUtils.isEmpty(payData)){
			WelrovanPayHelper welrovanPay = new WelrovanPayHelper(this);
			welrovanPay.pay(payData);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.i("onConfigurationChanged>>>>>>>>>");
	}
	
	/**
	 * True when none of the four payment radio buttons is checked; createOrder uses this to decide
	 * whether the voucher alone must cover the price.
	 */
	private boolean isNoPayTypeChecked(){
		if(btAlipay.isChecked()||btWeiXin.isChecked()||btBank.isChecked()||btnWeiXinCode.isChecked()){
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout name follows PayConstants.CURRENT_SCREEN_TYPE, and initViews looks up
		// different widget ids for each orientation.
		super.onCreate(savedInstanceState);
		if(PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_LAND){
			contentView = ResourceHelper.getInstance(this).getLayoutView("cyjh_pay_center_layout_land");
		}else{
			contentView = ResourceHelper.getInstance(this).getLayoutView("cyjh_pay_center_layout_port");
		}
		setContentView(contentView);
        initViews();
        initListener();
        iniData(savedInstanceState);
        getPayConfig();
    }

    private TaskCallback createOrderCallBack;

	private void createOrder() {
		// Blocks a voucher-only payment that does not cover the price. Example: residual 2, amount
		// 6, and no method checked shows the toast. A residual of 6 or more is let through with no
		// method.
		if(vouchersResult != null && isNoPayTypeChecked()&&Double.parseDouble(vouchersResult.getResidual()) < mPayOrder.getAmount()){	
			ToastUtil.showToast("代金券抵扣不足，请选择支付方式", this);
			return;
		}
		// The wait dialog is shown before the task starts; the recharge error path dismisses it.
		DialogManager2.getInstance().showWaitDialog(this);
		if (createOrderTask != null
				&& createOrderTask.getStatus() != AsyncTask.Status.FINISHED) {
			createOrderTask.onCancel();
		}
		createOrderTask = new CallbackAsyncTask(createOrderCallBack, this);
		if (Utils.hasHoneycomb()) {
			createOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			createOrderTask.execute();
		}
	}

	/**
	 * Cancels an unfinished config request and starts a new one; its callback is given this
	 * activity, and showPayViewByConfig takes the method list and defaults object.
	 */
	private void getPayConfig() {
		if (getPayConfigTask != null
				&& getPayConfigTask.getStatus() != AsyncTask.Status.FINISHED) {
			getPayConfigTask.onCancel();
		}
		getPayConfigTask = new CallbackAsyncTask(getPayConfigCallBack, this);
		if (Utils.hasHoneycomb()) {
			getPayConfigTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			getPayConfigTask.execute();
		}
	}

	private CallbackAsyncTask getPayConfigTask;

	private CallbackAsyncTask getUseVoucherNumTask;

	private void initListener() {
		pay_return_bt.setOnClickListener(this);
		lyAlipay.setOnClickListener(this);
		lyBank.setOnClickListener(this);
		lyWeiXin.setOnClickListener(this);
		lyWeiXinCode.setOnClickListener(this);
		lyVoucher.setOnClickListener(this);
		btPay.setOnClickListener(this);
		btAlipay.setOnCheckedChangeListener(this);
		btBank.setOnCheckedChangeListener(this);
		btWeiXin.setOnCheckedChangeListener(this);
		btnWeiXinCode.setOnCheckedChangeListener(this);
		// Each callback holds this activity. They must exist before iniData and getPayConfig start
		// tasks that use them.
		getUseVoucherNumCallBack = new VoucherCountCallback(this);
		createOrderCallBack = new CreateOrderCallback(this);
		rechargeCallBack = new RechargeCallback(this);
		getPayConfigCallBack = new PayConfigCallback(this);
	}

	private void initViews() {
		pay_return_bt = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_return");
		btAlipay  = (RadioButton) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_check_alipay");
		btBank  = (RadioButton) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_check_bank");
		btWeiXin  = (RadioButton) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_check_weixin");
		btnWeiXinCode = (RadioButton) ResourceHelper.getInstance(this).getWidgetView(contentView,
				"sguo_pay_check_weixin_code");
		lyPayTitle = ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_msg_title_tv");
		// In landscape the click targets are the radio buttons themselves and their labels are set
		// in code. In portrait they are the surrounding LinearLayouts.
		if(PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_LAND){
			//设置支付方式的view对象
			lyAlipay = ResourceHelper.getInstance(this).getWidgetView(contentView,
	                "sguo_pay_check_alipay");
			lyBank = ResourceHelper.getInstance(this).getWidgetView(contentView,
	                "sguo_pay_check_bank");
			lyWeiXin = ResourceHelper.getInstance(this).getWidgetView(contentView,
	                "sguo_pay_check_weixin");
			lyWeiXinCode = ResourceHelper.getInstance(this).getWidgetView(contentView,
					"sguo_pay_check_weixin_code");
			//设置支付方式的text
			btAlipay.setText("支付宝支付");
			btBank.setText("银行卡支付");
			btWeiXin.setText("微信支付");
			btnWeiXinCode.setText("微信扫码支付");
		}else{
			lyAlipay = (LinearLayout) ResourceHelper.getInstance(this).getWidgetView(contentView,
	                "sguo_pay_alipay_ly");
			lyBank = (LinearLayout) ResourceHelper.getInstance(this).getWidgetView(contentView,
	                "sguo_pay_bank_ly");
			lyWeiXin = (LinearLayout) ResourceHelper.getInstance(this).getWidgetView(contentView,
	                "sguo_pay_wexin_ly");
			lyWeiXinCode = (LinearLayout) ResourceHelper.getInstance(this).getWidgetView(contentView,
					"sguo_pay_wexin_code");
		}
		tvVoucherTitle = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_voucher_title");
		tvVoucherNum = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_djq_number_tv");
		lyVoucher = (LinearLayout) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_voucher_ly");
		tvUsePrice = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_voucher_use_price");
		imgVoucherLoading = (ImageView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_voucher_loading");
		tvDescription = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_title_tv");
		tvDescriptionPrice = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_price_tv");
		tvTotalPrice = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_totao_price");
		btPay = (Button) ResourceHelper.getInstance(this).getWidgetView(contentView,
                "sguo_pay_now_bt");
		// Every method row and the voucher area start hidden; showPayViewByConfig shows only the
		// ones the config allows.
		lyAlipay.setVisibility(View.GONE);
		lyBank.setVisibility(View.GONE);
		lyWeiXin.setVisibility(View.GONE);
		//设置优惠券的标题和优惠券为隐藏
		tvVoucherTitle.setVisibility(View.GONE);
		lyVoucher.setVisibility(View.GONE);
		lyWeiXinCode.setVisibility(View.GONE);
		btAlipay.setChecked(false);
	}

	/**
	 * Needs both "pay_order_key" and "pay_setting_key" extras. It sets the full amount as the
	 * price to pay and starts the voucher count query.
	 */
	private void iniData(Bundle bundle) {
		// 读取订单数据
		mPayOrder = (PayOrder) getIntent().getSerializableExtra(
				"pay_order_key");
		mPaySetting = (PaySetting) getIntent().getSerializableExtra(
				"pay_setting_key");
		toatalPrice = mPayOrder.getAmount();
		getUseVoucherNum();
		String amountStr = Utils.double2int(mPayOrder.getAmount());
		if (mPaySetting.isCustomPrice()) {
			tvDescription.setText("购买" + mPaySetting.getCustomText());
		} else {
			// 设置汇率
			BigDecimal b1 = new BigDecimal(mPaySetting.getProportion() + "");
			BigDecimal b2 = new BigDecimal(mPayOrder.getAmount() + "");
			String rechargeNumStr = Utils.double2int(b1.multiply(b2).doubleValue());
			tvDescription.setText("购买" + rechargeNumStr
					+ mPaySetting.getCurrencyname());
		}
		cpOrderId = mPayOrder.getOrderid();
		// The order id saved in onSaveInstanceState takes priority when the activity is recreated.
		if(bundle != null){
			String restoreOrderID = bundle.getString("gameOrderID","");
			if(!TextUtils.isEmpty(restoreOrderID)){
				cpOrderId = restoreOrderID;
			}
		}
		tvDescriptionPrice.setText("¥ " + amountStr);
		tvTotalPrice.setText("¥ " + amountStr);
	}

	public void showPayViewByConfig(String[] payTypeList , JSONObject defaultObject) {
		this.payTypeList = payTypeList;
		// With no usable entry, meaning a null list, an empty list or a single empty string, it
		// toasts, closes and reports a cancel.
		if (payTypeList == null || payTypeList.length == 0 || (payTypeList.length == 1 && payTypeList[0].equals(""))) {
			ToastUtil.showToast("无可用支付方式，请联系客服人员！", this);
			finish();
			if (CallbackRegistry.getInstance().getPayCallBack() != null) {
				CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
			}
			return;
		}
		for(String data : payTypeList){
			// A defaults entry of 0 hides that method. A missing key counts as 1, so the method is
			// shown.
			if(defaultObject != null
					&&defaultObject.optInt(data, 1) == 0){
				continue;
			}
			// List order decides which method is selected by default. Alipay is always checked
			// when shown, and checking it unchecks the others through onCheckedChanged. Example:
			// ["weixin","alipay"] first checks WeChat and then Alipay replaces it.
			if (data.equals(PayType.TYPE_ALIPAY)) {
				lyAlipay.setVisibility(View.VISIBLE);
				btAlipay.setChecked(true);
			} else if (data.equals(PayType.TYPE_WEIXIN)) {
				lyWeiXin.setVisibility(View.VISIBLE);
				//支付宝和银行卡都未选中时默认选中微信
				if (btAlipay.isChecked() || btBank.isChecked()) {
				} else {
					btWeiXin.setChecked(true);
				}
			}else if(data.equals(PayType.TYPE_WXSCAN_PAY)){
				//添加微信扫码支付方式的显示和逻辑
				lyWeiXinCode.setVisibility(View.VISIBLE);
				//判断是否为模拟器
				if(PackageUtil.isEmulator(this)){
					btnWeiXinCode.setChecked(true);
				}else{
					if(btAlipay.isChecked()||btBank.isChecked()){}								
					else if(btWeiXin.isChecked()){}
					else{
						btnWeiXinCode.setChecked(true);
					}
				}				
			} else if (data.equals(PayType.TYPE_BANK_CARD)) {
				lyBank.setVisibility(View.VISIBLE);
			} else if (data.equals(PayType.TYPE_VOUCHERS)) {
				tvVoucherTitle.setVisibility(View.VISIBLE);
				lyVoucher.setVisibility(View.VISIBLE);
			}
		}
		// 如果只显示代金券，去除titile
		if (payTypeList.length == 1
				&& payTypeList[0].equals(PayType.TYPE_VOUCHERS)) {
			lyPayTitle.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the count text and shows the spinner. onClick treats this state as "query in progress"
	 * and will not start another one.
	 */
	private void setLoadUseVoucherStatus() {
		tvVoucherNum.setVisibility(View.GONE);
		imgVoucherLoading.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces the spinner with the given text, so onClick will not restart the count query on the
	 * next voucher tap.
	 */
	final void setVoucherCode(String code) {
		imgVoucherLoading.setVisibility(View.GONE);
		tvVoucherNum.setText(code);
		tvVoucherNum.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the cancel before the default key handling, which closes the activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 取消支付
			if (CallbackRegistry.getInstance().getPayCallBack() != null) {
				CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the unfinished voucher-count, create-order and WeChat order tasks so they do not
		// deliver results after the activity has closed.
		super.onDestroy();
		if(getUseVoucherNumTask != null
				&&getUseVoucherNumTask.getStatus() != AsyncTask.Status.FINISHED){
			getUseVoucherNumTask.onCancel();
			getUseVoucherNumTask = null;
		}
		if(createOrderTask != null
				&&createOrderTask.getStatus() != AsyncTask.Status.FINISHED){
			createOrderTask.onCancel();
			createOrderTask = null;
		}
		if(getWeiXinOrderTask != null&&getWeiXinOrderTask.getStatus() != AsyncTask.Status.FINISHED ){
			getWeiXinOrderTask.onCancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that iniData restores the same game order id after recreation.
		outState.putString("gameOrderID", cpOrderId);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private final int ALIPAY_SDK_PAY_FLAG = 1; 
	/**
	 * The handler is given this activity. HandlerLeak is suppressed for this field.
	 */
	@SuppressLint("HandlerLeak") 
	Handler mHandler = new AlipayResultHandler(this);
	
	/**
	 * Runs an Alipay payment off the main thread. A weak reference lets the activity be collected
	 * while the blocking call waits, and the run ends early if that has already happened.
	 */
	static class AlipayRunnable implements Runnable{
		
		WeakReference<PayCenterActivity> mReference;
		
		String mSginData;
		
		public AlipayRunnable(PayCenterActivity payCenterActivity,String payData){
			mReference = new WeakReference<PayCenterActivity>(payCenterActivity);
			mSginData = payData;
		}

		@Override
		public void run() {
			// The activity is read only once, at the start; after that the local reference keeps
			// it alive until pay returns.
			PayCenterActivity payCenterActivity = mReference.get();
			if(payCenterActivity == null){
				return;
			}
			// 构造PayTask 对象
			PayTask alipay = new PayTask(payCenterActivity);
			// 调用支付接口，获取支付结果
			String result = alipay.pay(mSginData);
			Log.i("payToAlipay",result);
		}
		
	}
}
