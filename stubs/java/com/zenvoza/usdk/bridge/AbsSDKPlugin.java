// Stand-in for the outer host framework's com.zenvoza.usdk.bridge.AbsSDKPlugin (outside code, not in
// this tree): the base class the host loads a channel plugin through. Only the members that
// FengWo2SDKPlugin calls. What the plugin tells the host (notify*, sendEvent, showMsg, ...) is kept in
// public fields for the host or a test to read, and logged. finishAllActivitys and killProcess only
// record that they were called. tokenVerify asks the server named by "verifyurl" (see its comment).
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.core.AppContextHolder;
import com.zenvoza.usdk.util.ToastHelper;
import com.zenvoza.usdk.util.UrlUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsSDKPlugin {

	private static final String TAG = "USDKHost";

	/** Reply of the host server's token check: code 1 is success; data.usdktoken is the host's token. */
	public static class TokenVerifyResponse {
		private final int code;
		private final String respMsg;
		public String uSdkToken;

		public TokenVerifyResponse(int code, String respMsg, String uSdkToken) {
			this.code = code;
			this.respMsg = respMsg;
			this.uSdkToken = uSdkToken;
		}

		public boolean isSuccess() {
			return code == 1;
		}

		public String getRespMsg() {
			return respMsg;
		}
	}

	private final Context context;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private long appId;
	private UserInfo currentUser;

	/** What the plugin told the host. payResult is "success", "failed" or "cancel". */
	public volatile UserInfo loginUser;
	public volatile String loginFailedMsg;
	public volatile String payResult;
	public volatile String payFailedMsg;
	public volatile int eventType;
	public volatile Object eventData;
	public final List<String> shownMsgs = new CopyOnWriteArrayList<String>();
	public volatile boolean finishAllActivitysCalled;
	public volatile boolean killProcessCalled;

	public AbsSDKPlugin(Context context) {
		this.context = context;
		AppContextHolder.setAppContext(context.getApplicationContext());
	}

	public abstract void login(Activity activity);

	public abstract void pay(Activity activity, PayParams payParams);

	public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

	public abstract void onSubmitGameInfo(GameInfo gameInfo);

	public abstract void logout(Activity activity);

	public abstract void onApplicationCreate(Application application);

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public Context getContext() {
		return context;
	}

	/** The host's app id for this game (set by the host). */
	public void setAppId(long appId) {
		this.appId = appId;
	}

	public long getAppId() {
		return appId;
	}

	/** The host's user id for a channel user id: "<appId>_<id>". */
	public String createUSDKUserId(String id) {
		return getAppId() + "_" + id;
	}

	public void setCurrentUser(UserInfo user) {
		currentUser = user;
		Log.i(TAG, "setCurrentUser " + user);
	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	/**
	 * Blocking; call it off the UI thread. Sends GET <verifyurl>?userid=<userId>&token=<token> (both
	 * URL-encoded; '&' instead of '?' when verifyurl already has a query) and reads the JSON reply
	 * {"code":1,"msg":"...","data":{"usdktoken":"..."}}. Returns null when the server cannot be
	 * reached or the reply is not HTTP 200 with such JSON.
	 */
	public TokenVerifyResponse tokenVerify(Activity activity, String userId, Hashtable<String, Object> params) {
		HttpURLConnection conn = null;
		try {
			String verifyUrl = String.valueOf(params.get("verifyurl"));
			String url = verifyUrl + (verifyUrl.contains("?") ? "&" : "?") + "userid=" + UrlUtils.encodeUrl(userId)
					+ "&token=" + UrlUtils.encodeUrl(String.valueOf(params.get("token")));
			Log.i(TAG, "tokenVerify GET " + url);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.i(TAG, "tokenVerify HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			String body = new String(in.readAllBytes(), "UTF-8");
			in.close();
			Log.i(TAG, "tokenVerify reply " + body);
			JSONObject json = new JSONObject(body);
			JSONObject data = json.optJSONObject("data");
			return new TokenVerifyResponse(json.getInt("code"), json.optString("msg", ""),
					data == null ? null : data.optString("usdktoken", null));
		} catch (Exception e) {
			Log.i(TAG, "tokenVerify failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public void notifyLoginSuccess(UserInfo user) {
		loginUser = user;
		Log.i(TAG, "notifyLoginSuccess " + user);
	}

	public void notifyLoginFailed(String msg) {
		loginFailedMsg = msg;
		Log.i(TAG, "notifyLoginFailed " + msg);
	}

	public void notifyPaySuccess() {
		payResult = "success";
		Log.i(TAG, "notifyPaySuccess");
	}

	public void notifyPayFailed(String msg) {
		payFailedMsg = msg;
		payResult = "failed";
		Log.i(TAG, "notifyPayFailed " + msg);
	}

	public void notifyPayCancel() {
		payResult = "cancel";
		Log.i(TAG, "notifyPayCancel");
	}

	public void sendEvent(int type, Object data) {
		eventData = data;
		eventType = type;
		Log.i(TAG, "sendEvent " + type + " " + data);
	}

	/** May be called from any thread; shown as a toast on the main thread. */
	public void showMsg(String msg) {
		shownMsgs.add(msg);
		Log.i(TAG, "showMsg " + msg);
		ToastHelper.showShortToast(msg);
	}

	public void runOnUiThread(Runnable runnable) {
		uiHandler.post(runnable);
	}

	public void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
		uiHandler.postDelayed(runnable, delayMillis);
	}

	public void finishAllActivitys() {
		finishAllActivitysCalled = true;
		Log.i(TAG, "finishAllActivitys");
	}

	public void killProcess() {
		killProcessCalled = true;
		Log.i(TAG, "killProcess (not done in this host)");
	}
}
