/*
 * Bridges the super SDK's pay call into the channel's pay centre. Pay registers a wrapper that
 * forwards each pay result to the game's SGPayCallBack. It then copies PayParams into a PayOrder
 * and a PaySetting, checks them, and starts PayCenterActivity with both as extras. The wrapper is
 * stored in CallbackRegistry before the check, so ParamUtil.checkPayParams receives it.
 */
package com.zalrezo.sguo.sdk.main;

import android.app.Activity;
import android.content.Intent;

import com.beltato.supersdk.model.params.PayParams;
import com.telrotix.supersdk.callback.SGPayCallBack;
import com.telrotix.supersdk.face.IPay;
import com.zalrezo.sguo.sdk.activity.PayCenterActivity;
import com.zalrezo.sguo.sdk.callback.PayCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.model.PayOrder;
import com.zalrezo.sguo.sdk.model.PaySetting;
import com.zalrezo.sguo.sdk.util.ParamUtil;

/**
 * The channel SDK's pay as the super SDK's plugin (type 3 in sguo_plugin_config.json): the order
 * the SDK's server created goes to the pay centre, whose result reaches the game's callback.
 */
public class SGuoPayPlugin implements IPay {

	@Override
	public void Pay(Activity activity, PayParams payParams, final SGPayCallBack sgPayCallBack) {
		// Registering replaces any callback left by an earlier payment, so only the latest game
		// callback hears this payment's result.
		CallbackRegistry.getInstance().setPayCallBack(new PayCallBack() {
			@Override
			public void onPaySuccess() {
				sgPayCallBack.onPaySuccess();
			}

			@Override
			public void onPayFailed() {
				sgPayCallBack.onPayFailed();
			}

			@Override
			public void onPayCancel() {
				sgPayCallBack.onPayCancel();
			}
		});
		PayOrder order = new PayOrder();
		order.setAmount(payParams.getAmount());
		order.setOrderid(payParams.getOrderid());
		order.setGamename(payParams.getGamename());
		order.setRolename(payParams.getRolename());
		order.setGameserver(payParams.getGameserver());
		order.setUserid(payParams.getUserid(), "acme_dev_made");
		PaySetting setting = new PaySetting();
		setting.setCurrencyname(payParams.getCurrencyname());
		setting.setProportion(payParams.getProportion());
		setting.setCustomPrice(payParams.isCustomPrice());
		setting.setCustomText(payParams.getCustomText());
		// When the check fails, the game hears onPayFailed and no activity starts.
		if (!ParamUtil.checkPayParams(activity, order, setting, CallbackRegistry.getInstance().getPayCallBack())) {
			sgPayCallBack.onPayFailed();
			return;
		}
		Intent intent = new Intent(activity, PayCenterActivity.class);
		// The order and setting travel as intent extras under pay_order_key and pay_setting_key.
		intent.putExtra("pay_order_key", order);
		intent.putExtra("pay_setting_key", setting);
		activity.startActivity(intent);
	}
}
