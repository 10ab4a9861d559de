/*
 * Reports a player's role to a game server: reportRoleInfo posts the role name, open id, level and
 * the shared GAME_NAME through ServerTask to the server address it is given. The reply passes
 * BaseRequest.checkResultCode first and then the signature check. Only then does the role callback
 * from CallbackRegistry hear success or failure.
 */
package com.telrotix.supersdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.util.LogUtil;
import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.task.ServerTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import static com.telrotix.supersdk.api.SGSuperConstants.GAME_NAME;

public final class RoleReportRequest extends BaseRequest implements SGRequestCallBack {

	public RoleReportRequest(Context context) {
		super(context);
	}

	public final void reportRoleInfo(String gameserver, String roleName, String uopenid, int roleLevel) {

		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("rolename", roleName));
		valuePairs.add(new BasicNameValuePair("uopenid", uopenid));
		// The level is sent as decimal text, so 30 becomes "30".
		valuePairs.add(new BasicNameValuePair("rolelevel", roleLevel + ""));
		valuePairs.add(new BasicNameValuePair("gamename", GAME_NAME));
		new ServerTask(valuePairs, gameserver, this, mContext).execute();
	}

	@Override
	public final void onCancle(Object obj) {

	}

	@Override
	public final void onSuccess(Object obj) {

		String result = (String) obj;
		ResultWrapper resultWrapper = HttpApi.parseResponse(result, null);
		// Codes 201 and 202 stop here after checkResultCode logs the account out, and neither role
		// callback is called for them.
		if (!checkResultCode(resultWrapper)) {
			return;
		}
		if (!HttpApi.checkSign(resultWrapper, mContext)) {
			// Only the log line depends on the message; a null or empty message logs a fixed text
			// instead.
			if (TextUtils.isEmpty(resultWrapper.getMsg())) {
				LogUtil.e("采集数据返回非法信息");
			} else {
				LogUtil.e(resultWrapper.getMsg());
			}
			if (CallbackRegistry.getInstance().getUserGameRoleCallback() != null) {
				CallbackRegistry.getInstance().getUserGameRoleCallback().onGameRoleFailed();
			}
			return;
		}
		if (CallbackRegistry.getInstance().getUserGameRoleCallback() != null) {
			CallbackRegistry.getInstance().getUserGameRoleCallback().onGameRoleSuccess();
		}
	}

	@Override
	public final void onfailure(Object obj) {
		if (CallbackRegistry.getInstance().getUserGameRoleCallback() != null) {
			CallbackRegistry.getInstance().getUserGameRoleCallback().onGameRoleFailed();
		}
		LogUtil.e("采集数据 Error");

	}

}
