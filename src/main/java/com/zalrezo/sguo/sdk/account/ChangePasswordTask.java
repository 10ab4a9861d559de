/*
 * Resets a password using a phone number and its SMS code, then logs the user in by phone on
 * success. changePassword shows the wait dialog and starts a RequestTask, and each of the three
 * callbacks dismisses that dialog. On success the reset panel closes and UserUtil.userloginByTel
 * runs; failures are reported only by toast.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.MD5Util;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.ObjectMapper;

public final class ChangePasswordTask extends ResultHandler implements RequestCallBack {
	public ChangePasswordTask(Context context) {
		super(context);
	}

	public final void changePassword(String phone, String code, String password) {
		ResourceHelper.getInstance(mContext).getString(
				"cyjh_change_passwd_waiting");
		DialogManager2.getInstance().showWaitDialog(mContext);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("MobilePhone", phone));
		params.add(new BasicNameValuePair("MobilePhoneSMSVerifyCode", code));
		// The password is hashed with MD5Util.MD5 and upper-cased before it goes into the
		// parameters, so the plain text is not sent.
		params.add(new BasicNameValuePair("NewPassword", MD5Util
				.MD5(password).toUpperCase()));
		// Same endpoint key CheckCodeTask uses for actions 3 and 12, here with the new password
		// added.
		new RequestTask(params, null, this, mContext,
				NetAddressUriSetting.FIND_CYJH_PASSWD_BY_TEL_CHECKCODE_URL_KEY, true, true).execute(new Void[0]);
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
		DialogManager2.getInstance().dismissWaitDialog();
		String json = (String) result;
		ObjectMapper mapper = new ObjectMapper();
		try {
			UCResultWrapper resultWrapper = mapper.readValue(json.getBytes(),
					UCResultWrapper.class);
			// Both a zero error code and a true success flag are required.
			if (resultWrapper.getErrorCode().intValue() == 0
					&& resultWrapper.getSuccess()) {
				ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
						"cyjh_change_passwd_success"), mContext);
				// The reset panel closes before the phone login starts.
				DialogManager2.getInstance().dismissResetPasswordPanel();
				UserUtil.userloginByTel(mContext);
			} else if (TextUtils.isEmpty(resultWrapper.getErrorMessage())) {
				ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
						"cyjh_change_passwd_err"), mContext);
			} else {
				ToastUtil.showToast(resultWrapper.getErrorMessage(), mContext);
			}
		} catch (Exception e) {
			// A response that cannot be parsed shows the SDK error toast and is logged.
			ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
					"cyjh_change_passwd_err_sdk"), mContext);
			LogUtil.e(e.getMessage());
		}
	}

	@Override
	public final void onfailure(Object result) {
		// A network failure closes the dialog and shows the SDK error; a cancel only closes the
		// dialog.
		DialogManager2.getInstance().dismissWaitDialog();
		ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
				"cyjh_change_passwd_err_sdk"), mContext);
	}

	@Override
	public final void onCancle(Object result) {
		DialogManager2.getInstance().dismissWaitDialog();
	}
}
