/*
 * Builds a signed web URL for the current user: requestSignedUrl runs AuthUrlTask, and a signed
 * code 1 reply supplies a base url in its data object. The query string carries device, app and
 * user identity plus an MD5 sign, formed the same way LoginRequest signs UserInfo. It reads
 * USER_OPENID and USER_TOKEN, which LoginRequest sets after a successful login. Success, failure,
 * exceptions and cancellation each end by calling the oauth URL callback from CallbackRegistry
 * when one is registered.
 */
package com.telrotix.supersdk.request;

import android.content.Context;
import android.os.AsyncTask;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.task.AuthUrlTask;
import com.telrotix.supersdk.utils.MD5Util;

import java.util.Random;

import org.json.JSONObject;

import static com.telrotix.supersdk.api.SGSuperConstants.APPID;
import static com.telrotix.supersdk.api.SGSuperConstants.CHANNEL_KEY;
import static com.telrotix.supersdk.api.SGSuperConstants.IMEI;
import static com.telrotix.supersdk.api.SGSuperConstants.TAG;
import static com.telrotix.supersdk.api.SGSuperConstants.TAG_ID;
import static com.telrotix.supersdk.api.SGSuperConstants.USER_OPENID;
import static com.telrotix.supersdk.api.SGSuperConstants.USER_TOKEN;
import static com.telrotix.supersdk.api.SGSuperConstants.oauthkeys;

public final class WebUrlRequest extends BaseRequest implements SGRequestCallBack {

	/**
	 * The newest task; requestSignedUrl cancels an unfinished earlier task before starting a
	 * replacement.
	 */
	private AuthUrlTask urlTask;

	public WebUrlRequest(Context context) {
		super(context);
	}

	public final void requestSignedUrl() {
		try {
			if (urlTask != null && urlTask.getStatus() != AsyncTask.Status.FINISHED) {
				urlTask.cancel(true);
				urlTask = null;
			}
			urlTask = new AuthUrlTask(null, this, mContext);
			urlTask.execute();
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the other request classes here, this one reports a cancelled task as a failure.
	 */
	@Override
	public final void onCancle(Object obj) {
		if (CallbackRegistry.getInstance().getOauthUrlCallback() != null) {
			CallbackRegistry.getInstance().getOauthUrlCallback().onFailed();
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		try {
			String result = (String) obj;
			ResultWrapper resultWrapper = HttpApi.parseResponse(result, null);
			if (!HttpApi.checkSign(resultWrapper, mContext)) {
				if (CallbackRegistry.getInstance().getOauthUrlCallback() != null) {
					CallbackRegistry.getInstance().getOauthUrlCallback().onFailed();
				}
				return;
			}
			if (resultWrapper.getCode() == 1) {
				JSONObject json = new JSONObject(result);
				JSONObject datajson = json.getJSONObject("data");
				String url = datajson.getString("url");

				Random r = new Random();
				// A fresh random index is picked on each reply, from 0 to oauthkeys.length - 1; it
				// goes into the query as r and selects the key appended before hashing.
				int index = r.nextInt(oauthkeys.length);
				String sign = APPID + CHANNEL_KEY + "android" + IMEI + USER_OPENID + index + TAG + TAG_ID + USER_TOKEN;
				sign = MD5Util.MD5(sign + oauthkeys[index]);

				StringBuilder builder = new StringBuilder();
				// With base url U and index 2, the result reads
				// U?devicetype=android&imei=…&r=2&tag=…&tagid=…&appid=…&channelkey=…&openid=…&token=…&sign=…,
				// with the parameters in exactly this order.
				builder.append(url + "?");
				builder.append("devicetype=" + "android").append("&imei=" + IMEI).append("&r=" + index)
						.append("&tag=" + TAG).append("&tagid=" + TAG_ID).append("&appid=" + APPID)
						.append("&channelkey=" + CHANNEL_KEY).append("&openid=" + USER_OPENID)
						.append("&token=" + USER_TOKEN).append("&sign=" + sign);
				if (CallbackRegistry.getInstance().getOauthUrlCallback() != null) {
					CallbackRegistry.getInstance().getOauthUrlCallback().onSuccess(builder + "");
				}
			} else {
				if (CallbackRegistry.getInstance().getOauthUrlCallback() != null) {
					CallbackRegistry.getInstance().getOauthUrlCallback().onFailed();
				}
			}
		} catch (Exception e) {
			if (CallbackRegistry.getInstance().getOauthUrlCallback() != null) {
				CallbackRegistry.getInstance().getOauthUrlCallback().onFailed();
			}
		}
	}

	@Override
	public final void onfailure(Object obj) {
		if (CallbackRegistry.getInstance().getOauthUrlCallback() != null) {
			CallbackRegistry.getInstance().getOauthUrlCallback().onFailed();
		}
	}

}
