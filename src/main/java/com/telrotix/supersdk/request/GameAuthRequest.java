/*
 * Runs the game authorization step: startAuth launches FetchTask with this object as its callback,
 * and onSuccess decodes the reply into a GameInfo, checks its signature and branches on the result
 * code. Code 1 stores the game id in the shared GAME_ID, notifies the auth callback held by
 * CallbackRegistry, then starts the post-auth features and the statistics SDK. A signature
 * failure, any other code, a task failure or an exception each show a toast and call onAuthFailed
 * when an auth callback is registered.
 */
package com.telrotix.supersdk.request;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrezo.statlibrary.api.Analysis;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.manager.FeatureLauncher;
import com.zalrezo.sguo.sdk.model.request.GameInfo;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.task.FetchTask;

import java.util.HashMap;
import java.util.Map;

import static com.telrotix.supersdk.api.SGSuperConstants.APPID;
import static com.telrotix.supersdk.api.SGSuperConstants.APP_VERSION;
import static com.telrotix.supersdk.api.SGSuperConstants.CHANNEL_KEY;
import static com.telrotix.supersdk.api.SGSuperConstants.GAME_ID;
import static com.telrotix.supersdk.api.SGSuperConstants.JAR_VERSION;
import static com.telrotix.supersdk.api.SGSuperConstants.TAG;
import static com.telrotix.supersdk.api.SGSuperConstants.TAG_ID;

public final class GameAuthRequest extends BaseRequest implements SGRequestCallBack {

	public GameAuthRequest(Context context) {
		super(context);
	}

	public final void startAuth() {

		new FetchTask(this, mContext).execute();
	}

	@Override
	public final void onCancle(Object obj) {

	}

	@Override
	public final void onSuccess(Object obj) {
		// All handling sits in one try, so a malformed reply, a failed cast to GameInfo or an
		// exception thrown by a callback all fall to the catch and report failure.
		try {
			ResultWrapper result = HttpApi.parseAndDecode((String) obj, GameInfo.class);
			if (!HttpApi.checkSign(result, mContext)) {
				Toast.makeText(mContext, "非法签名！", Toast.LENGTH_SHORT).show();
				if (CallbackRegistry.getInstance().getAuthCallback() != null) {
					CallbackRegistry.getInstance().getAuthCallback()
							.onAuthFailed();
				}
				return;
			}
			if (result.getCode() == 1) {
				GameInfo gameInfo = (GameInfo) result.getData();
				// All success work, including setting GAME_ID and starting features, happens only
				// when an auth callback is registered; with none, a code 1 reply changes nothing.
				if (CallbackRegistry.getInstance().getAuthCallback() != null) {
					// Set before onAuthSuccess, so the callback and the steps after it already see
					// the new game id.
					GAME_ID = gameInfo.getGameid();

					CallbackRegistry.getInstance().getAuthCallback()
							.onAuthSuccess();

					Map<String, String> map = new HashMap<String, String>();
					map.put("screenType",
							String.valueOf(SGSuperSDK.getScreenType()));
					map.put("fullScreen",
							String.valueOf(SGSuperSDK.getFullScreen()));
					map.put("swithAccount",
							String.valueOf(SGSuperSDK.getSwichAccount()));
					map.put("gameName", SGSuperSDK.getGameName());
					map.put("GameId", gameInfo.getGameid());
					map.put("param", SGSuperSDK.getOtherParam());

					map.put("ChannelKey", CHANNEL_KEY);
					map.put("SecretKey", TAG_ID);
					map.put("AppVersion", APP_VERSION);
					map.put("AppId", APPID);
					map.put("AppKey", TAG);
					map.put("ChannelKey", SGSuperSDK.getNextChannel());
					map.put("SG_Channel", SGSuperSDK.getDeepChannel());

					AuthProxy.logInfo("DemoSDK Updata Running>>>" + gameInfo);

					// Runs after onAuthSuccess, so the game's success handler is called before
					// FeatureLauncher and the statistics SDK start.
					FeatureLauncher.getInstance().afterAuthSuccess(mContext);
					Analysis
							.initStatSDK(
									gameInfo != null ? gameInfo.getGamename()
											: null,
									gameInfo != null ? gameInfo.getGameid()
											: "", SGSuperSDK.getDeepChannel(),
									JAR_VERSION, mContext, TAG, APPID,
									APP_VERSION);

				}

			} else {
				// 授权失败，给出提示
				if (TextUtils.isEmpty(result.getMsg())) {
					// The fixed text is used only when the server message is null or empty.
					Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
				if (CallbackRegistry.getInstance().getAuthCallback() != null) {

					CallbackRegistry.getInstance().getAuthCallback()
							.onAuthFailed();
				}
			}
		} catch (Exception e) {
			if (CallbackRegistry.getInstance().getAuthCallback() != null) {
				CallbackRegistry.getInstance().getAuthCallback().onAuthFailed();
			}
			Toast.makeText(mContext, "授权出现异常,请重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onfailure(Object obj) {
		if (CallbackRegistry.getInstance().getAuthCallback() != null) {

			CallbackRegistry.getInstance().getAuthCallback().onAuthFailed();
		}
		Toast.makeText(mContext, "授权出现异常,请重试", Toast.LENGTH_SHORT).show();
	}

}
