/*
 * Sends a phone-binding request with an SMS code and reports the outcome either through the wait
 * dialog and bind panel or through the registered bind-telephone callback. The action field, set
 * with setAction before bindPhone, picks the mode: 1 drives the UI, closing the wait dialog and,
 * on success, the bind panel, while 2 notifies the BindTelCallBack. The default -1 does neither.
 * RequestTask posts the parameters and hands the response to onSuccess as a JSON string, or calls
 * onfailure or onCancle.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.ObjectMapper;

public final class BindPhoneTask extends ResultHandler implements RequestCallBack {
	/**
	 * Stays -1 until setAction is called; only 1 and 2 have mode-specific effects.
	 */
	private int action = -1;

	public BindPhoneTask(Context context) {
		super(context);
	}

	public final void bindPhone(String phone, String code, String oldCode) {
		if (action == 1) {
			ResourceHelper.getInstance(mContext).getString(
					"cyjh_bingding_tel_waiting");
			DialogManager2.getInstance().showWaitDialog(mContext);
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("MobilePhone", phone));
		params.add(new BasicNameValuePair("SMSVerifyCode", code));
		// The UCID is read from the current login result, so a login result must exist when this
		// runs.
		params.add(new BasicNameValuePair("UCID", UserUtil.getLoginResult()
				.getUcuid()));
		// A null or empty old code leaves the parameter out entirely rather than sending it blank.
		if (!TextUtils.isEmpty(oldCode)) {
			params.add(new BasicNameValuePair("OldMobilePhoneSMSVerifyCode",
					oldCode));
		}
		new RequestTask(params, null, this, mContext,
				NetAddressUriSetting.GET_CYJH_VERIFY_TEL_URL_KEY, true, true).execute(new Void[0]);
	}

	public final void setAction(int action) {
		this.action = action;
	}

	@Override
	public final void onPreExecute() {
	}

	@Override
	public final Object doInBackground() {
		return null;
	}

	@Override
	public final void onSuccess(Object result) {
		// The wait dialog is closed first, so it goes away whether parsing below succeeds or
		// throws.
		if (action == 1) {
			DialogManager2.getInstance().dismissWaitDialog();
		}
		String json = (String) result;
		ObjectMapper mapper = new ObjectMapper();
		try {
			UCResultWrapper resultWrapper = mapper.readValue(json.getBytes(),
					UCResultWrapper.class);
			// Success needs both error code 0 and a true success flag; either alone is treated as
			// failure.
			if (resultWrapper.getErrorCode().intValue() == 0
					&& resultWrapper.getSuccess()) {
				ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
						"cyjh_bingding_tel_success"), mContext);
				if (action == 1) {
					DialogManager2.getInstance().dismissPhoneBindPanel();
				} else if (action == 2
						&& CallbackRegistry.getInstance().getBindTelCallBack() != null) {
					CallbackRegistry.getInstance().getBindTelCallBack()
							.Success();
				}
			} else {
				// On a server-reported failure the callback is told regardless of action, while
				// onfailure and onCancle tell it only in action 2.
				if (CallbackRegistry.getInstance().getBindTelCallBack() != null) {
					CallbackRegistry.getInstance().getBindTelCallBack()
							.Failure();
				}
				// The server's message is preferred; the local error string is shown only when
				// that message is null or empty.
				if (TextUtils.isEmpty(resultWrapper.getErrorMessage())) {
					ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
							"cyjh_bingding_tel_err"), mContext);
				} else {
					ToastUtil.showToast(resultWrapper.getErrorMessage(),
							mContext);
				}
			}
		} catch (Exception e) {
			// A response that cannot be read into UCResultWrapper shows the generic SDK error
			// toast and is logged.
			ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
					"cyjh_bingding_tel_err_sdk"), mContext);
			LogUtil.e(e.getMessage());
		}
	}

	@Override
	public final void onfailure(Object result) {
		// Action 1 closes the wait dialog and action 2 reports Failure; the error toast is shown
		// for every action.
		if (action == 1) {
			DialogManager2.getInstance().dismissWaitDialog();
		} else if (action == 2
				&& CallbackRegistry.getInstance().getBindTelCallBack() != null) {
			CallbackRegistry.getInstance().getBindTelCallBack().Failure();
		}
		ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
				"cyjh_bingding_tel_err_sdk"), mContext);
	}

	@Override
	public final void onCancle(Object result) {
		// Same cleanup as onfailure, but without a toast.
		if (action == 1) {
			DialogManager2.getInstance().dismissWaitDialog();
		} else if (action == 2
				&& CallbackRegistry.getInstance().getBindTelCallBack() != null) {
			CallbackRegistry.getInstance().getBindTelCallBack().Failure();
		}
	}
}
