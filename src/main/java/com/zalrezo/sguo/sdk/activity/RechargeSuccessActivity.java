/*
 * Shows the payment success screen. Its return button closes the screen and reports onPaySuccess
 * to the registered pay callback, and its record button opens the pay record dialog. Pressing back
 * reports success the same way and then passes the event on to the default key handling.
 */
package com.zalrezo.sguo.sdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseActivity;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

public class RechargeSuccessActivity extends BaseActivity implements
		View.OnClickListener {

	private View contentView;
	private TextView tvReturn;
	private TextView tvRecard;
	private LinearLayout lyTip;

	private void initListener() {
		tvReturn.setOnClickListener(this);
		tvRecard.setOnClickListener(this);
	}

	private void initView() {
		tvReturn = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
				"cyjh_pay_return");
		tvRecard = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView,
				"cyjh_pay_recard");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// finish() comes first, but the callback still runs within this same call because finish
		// only schedules the closing.
		if (id == tvReturn.getId()) {
			finish();
			if(CallbackRegistry.getInstance().getPayCallBack()!=null){
				CallbackRegistry.getInstance().getPayCallBack().onPaySuccess();
			}
		} else if (id == tvRecard.getId()) {
			DialogManager2.getInstance().showPayRecordDialog(
					this,true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(this).getLayoutView(
				"cyjh_pay_vouchers_success_layout");
		setContentView(contentView);
		initView();
		initListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key code is read from the event; for back, success is reported on key down and the
		// event still goes on to the default handling.
		int action = event.getKeyCode();
		if (action == KeyEvent.KEYCODE_BACK) {
			if(CallbackRegistry.getInstance().getPayCallBack()!=null){
				CallbackRegistry.getInstance().getPayCallBack().onPaySuccess();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
