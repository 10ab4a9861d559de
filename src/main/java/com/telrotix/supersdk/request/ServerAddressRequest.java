/*
 * Loads the service addresses the SDK uses: QueryTask fetches them, and on code 1 the data field
 * is decrypted with DesUtil.decode and parsed as JSON. Each entry of its rdata array is then saved
 * in NetAddressStore, and FeatureLauncher.afterAddressesLoaded runs only after the loop finishes.
 * Every failure, whether from the server code, parsing or the task, is reported through the auth
 * callback's onAuthFailed.
 */
package com.telrotix.supersdk.request;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.manager.FeatureLauncher;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.telrotix.supersdk.support.NetAddressStore;
import com.telrotix.supersdk.task.QueryTask;
import com.telrotix.supersdk.utils.DesUtil;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerAddressRequest extends BaseRequest implements SGRequestCallBack {

	public ServerAddressRequest(Context context) {
		super(context);
	}

	public final void requestServerAddresses() {
		new QueryTask(this, mContext).execute();
	}

	@Override
	public final void onCancle(Object obj) {

	}

	@Override
	public final void onSuccess(Object obj) {
		String result = (String) obj;
		ObjectMapper mapper = new ObjectMapper();
		try {
			ResultWrapper resultWrapper = mapper.readValue(result.getBytes(), ResultWrapper.class);
			if (resultWrapper.getCode() == 1) {
				AuthProxy.logOutput("服务器返回地址：　" + DesUtil.decode(resultWrapper.getData().toString().trim()));

				JSONObject data = new JSONObject(DesUtil.decode(resultWrapper.getData().toString().trim()));

				JSONArray array = data.getJSONArray("rdata");
				for (int i = 0; i < array.length(); i++) {
					JSONObject address = array.getJSONObject(i);
					// Each entry's integer "interenum" becomes the string key and "interaddress"
					// the value, so an entry with interenum 3 is saved under key "3".
					NetAddressStore.getInstance(mContext).saveKey("" + address.getInt("interenum"),
							address.getString("interaddress"));
				}
				// If an entry throws mid-loop, the entries already saved stay saved, this call is
				// skipped and the catch reports onAuthFailed.
				FeatureLauncher.getInstance().afterAddressesLoaded(mContext);
			} else {

				// The server message is shown when it is non-empty; otherwise a fixed text is
				// shown.
				if (!TextUtils.isEmpty(resultWrapper.getMsg())) {
					Toast.makeText(mContext, resultWrapper.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "获取网络地址出错", Toast.LENGTH_SHORT).show();
				}
				if (CallbackRegistry.getInstance().getAuthCallback() != null) {
					CallbackRegistry.getInstance().getAuthCallback().onAuthFailed();
				}
				return;

			}

		} catch (Exception e) {

			if (CallbackRegistry.getInstance().getAuthCallback() != null) {
				CallbackRegistry.getInstance().getAuthCallback().onAuthFailed();
			}

		}

	}

	@Override
	public final void onfailure(Object obj) {
		if (CallbackRegistry.getInstance().getAuthCallback() != null) {
			CallbackRegistry.getInstance().getAuthCallback().onAuthFailed();
		}
	}

}
