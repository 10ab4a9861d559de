/*
 * Builds a payment order in three steps across AsyncTask's threads. onPreExecute shows the wait
 * dialog, decodes the encoded string with DesUtil, parses the JSON into WXpayParam and copies its
 * fields into params. doInBackground sends params through SendPay and returns its map.
 * onPostExecute closes the dialog and, when returncode is "1", builds a RequestMsg from the map
 * and params and starts PayPlugin.unifiedH5Pay. Failures are only logged, with no callback to the
 * caller.
 */
package com.zalrezo.sguo.sdk.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.WXpayParam;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.google.gson.Gson;
import com.welrovan.pay.MainApplication;
import com.welrovan.pay.activity.PayPlugin;
import com.welrovan.pay.app.Params;
import com.welrovan.pay.app.SendPay;
import com.welrovan.pay.bean.RequestMsg;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.Map;

/**
 * 微信支付订单请求
 */
public final class WxPayOrderTask extends AsyncTask {

	private Activity activity;
	private Params params;
	private String encodedParams;
	private String tradeType;

	public WxPayOrderTask(Activity mactivity, String encoded) {
		params = new Params();
		// The trade type is fixed at construction and later copied into the RequestMsg.
		tradeType = MainApplication.PAY_WX_BACODE_APP;
		
		this.activity = mactivity;
		this.encodedParams = encoded;
	}

	protected final Object doInBackground(Object[] objects) {
		SendPay sendPay = new SendPay();
		// params is only read here, after onPreExecute has filled it on the main thread. If
		// decoding failed, it is sent with only what new Params() set.
		sendPay.Background(params);
		return sendPay.GetMap();
	}

	/**
	 * Both cancel overloads close the wait dialog opened in onPreExecute, so it closes whichever
	 * one the platform calls.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		DialogManager2.getInstance().dismissWaitDialog();
	}

	@Override
	@TargetApi(11)
	protected void onCancelled(Object o) {
		super.onCancelled((Map) o);
		DialogManager2.getInstance().dismissWaitDialog();
	}

	protected void onPostExecute(Object object) {
		Map map = (Map) object;
		DialogManager2.getInstance().dismissWaitDialog();

		// With a null or empty map the method returns at this point, so no payment screen is
		// started; the dialog is already closed.
		if ((map == null) || (map.size() == 0)) {
			LogUtil.i("蓝讯创建订单返回数据为空");
			return;
		}
		String returnCode = (String) map.get("returncode");
		// returncode is compared with "1" ignoring case, and any other value takes the logging
		// branch.
		if (returnCode.equalsIgnoreCase("1")) {
			RequestMsg requestmsg = new RequestMsg();

			// 拿到tokenid
			String token = (String) map.get("token");
			// 设置商品价格
			requestmsg.setMoney(Double.parseDouble(params.getpamount()));

			// 蓝讯支付订单号
			String myorderno = (String) map.get("myorderno");

			requestmsg.setmyOrderno(myorderno);
			// 厂商自己的订单号
			requestmsg.setOrderno(params.getorderno());
			// 设置tokenId
			requestmsg.setTokenId(token);
			// setTradeType
			requestmsg.setTradeType(tradeType);

			PayPlugin.unifiedH5Pay(activity, requestmsg);
		} else {
			LogUtil.i("蓝讯创建订单失败");
			LogUtil.e((new StringBuilder())
					.append("returnmsg:")
					.append((String) map.get("returnmsg"))
					.append("  errorcodes:")
					.append((String) map.get("errorcodes")).toString());
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		DialogManager2.getInstance().showWaitDialog(activity);

		String decodedParams = null;
		try {
			decodedParams = DesUtil.decode(encodedParams);
			if (!TextUtils.isEmpty(decodedParams)) {
				Gson gson = new Gson();
				WXpayParam wxpayParam = gson.fromJson(decodedParams,
						WXpayParam.class);
				params.setbusinesstype(wxpayParam.getBusinesstype());
				params.setsigntype(wxpayParam.getSigntype());
				params.setversion(wxpayParam.getVersion());
				params.setmercid(wxpayParam.getMercid());
				params.setmerckey(wxpayParam.getMerckey());
				params.setorderno(wxpayParam.getOrderno());
				params.setpamount(wxpayParam.getPamount());
				params.setmeurl(wxpayParam.getMeurl());
				params.setpageurl(wxpayParam.getPageurl());
				params.setbacode(wxpayParam.getBacode());
				params.setcdit(wxpayParam.getCdit());
				params.setexinf(wxpayParam.getExinf());
				params.setdeion(wxpayParam.getDeion());
				params.setmercip(wxpayParam.getMercip());
				params.setordertime(wxpayParam.getOrdertime());
				params.setsign(wxpayParam.getSign());
				params.setproductnum(wxpayParam.getProductnum());
				params.setproname(wxpayParam.getProname());
				params.settracur(wxpayParam.getTracur());
				params.setSendUrl(wxpayParam.getSendurl());
			}
		} catch (Exception ex) {
			LogUtil.e(ex.getMessage());
		}

	}
}
