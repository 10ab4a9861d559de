/*
 * Posts a player's role name, level and user id, plus the configured game name, to the game server
 * identified by guid, and checks the reply. A verified reply's message is toasted only when
 * PayConstants.IS_SHOW_TOAST is set. A signature mismatch or a request failure is only logged, so
 * no message is shown on screen.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.task.GameServerPostTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RoleReporter extends ResultHandler implements RequestCallBack{
	public RoleReporter(Context context) {
		super(context);
	}
	
	/**
	 * rolelevel is sent as its decimal text, so 12 becomes "12". guid goes to GameServerPostTask
	 * as its own argument, not as a form field.
	 */
	public final void reportRole(String guid, String rolename, String userId, int rolelevel)
	{
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("rolename", rolename));
		list.add(new BasicNameValuePair("uopenid", userId));
		list.add(new BasicNameValuePair("rolelevel",rolelevel+""));
		list.add(new BasicNameValuePair("gamename",PayConstants.GAME_NAME));
        new GameServerPostTask(list, guid, this, mContext).execute();
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onSuccess(Object result) {
		String json = (String) result;
		ResultWrapper wrapper = HttpToolkit.dataSwitch(json, null);
		// checkResponse, inherited from ResultHandler, decides whether the wrapper is handled at
		// all. When it fails, nothing more happens here.
		if (checkResponse(wrapper)) {
			if (HttpToolkit.checkSign(wrapper, mContext)) {
				if(PayConstants.IS_SHOW_TOAST)
					ToastUtil.showToast(wrapper.getMsg(),mContext);
			}  else {
				// Mismatch logging uses the server's message, and falls back to the localized
				// check-error text when that message is empty.
				if (TextUtils.isEmpty(wrapper.getMsg())) {
					LogUtil.e(ResourceHelper.getInstance(mContext).getString("cyjh_msg_pick_data_check_err"));
				} else {
					LogUtil.e(wrapper.getMsg());
				}
			}
		}
	}
	

	@Override
	public void onfailure(Object result) {
		LogUtil.e(ResourceHelper.getInstance(mContext).getString("cyjh_msg_pick_data_err"));
	}
	
	@Override
	public void onCancle(Object result) {
		
	}
	
	@Override
	public Object doInBackground() {
		return null;
	}
}
