/*
 * Logs a user into the game: login sends the open id, the access token, and device and network
 * details through LoginTask, and onSuccess handles the reply. A signed reply with data fills the
 * shared USER_OPENID and USER_TOKEN, builds a signed UserInfo for the login callback from
 * CallbackRegistry, and shows the floating view. A reply without data logs the account out
 * instead. The progress dialog opened in login is closed at the end of both onSuccess and
 * onfailure.
 */
package com.telrotix.supersdk.request;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.proxy.FloatViewProxy;
import com.telrotix.supersdk.proxy.LoginProxy;
import com.telrotix.supersdk.manager.CallbackRegistry;
import com.telrotix.supersdk.manager.DialogManager;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.response.LoginResult;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.task.LoginTask;
import com.telrotix.supersdk.utils.MD5Util;
import com.telrotix.supersdk.utils.TelephoneUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import static com.telrotix.supersdk.api.SGSuperConstants.APPID;
import static com.telrotix.supersdk.api.SGSuperConstants.APP_VERSION;
import static com.telrotix.supersdk.api.SGSuperConstants.CHANNEL_KEY;
import static com.telrotix.supersdk.api.SGSuperConstants.IMEI;
import static com.telrotix.supersdk.api.SGSuperConstants.TAG;
import static com.telrotix.supersdk.api.SGSuperConstants.TAG_ID;
import static com.telrotix.supersdk.api.SGSuperConstants.USER_OPENID;
import static com.telrotix.supersdk.api.SGSuperConstants.USER_TOKEN;
import static com.telrotix.supersdk.api.SGSuperConstants.oauthkeys;

public final class LoginRequest extends BaseRequest implements SGRequestCallBack {

	/**
	 * Holds the most recent LoginTask, so a repeated login call can cancel one that has not
	 * finished.
	 */
	private LoginTask loginTask;

	public LoginRequest(Context context) {
		super(context);
	}

	public final void login(String openId, String accessToken) {

		try {
			List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
			valuePairs.add(new BasicNameValuePair("useropenid", openId));
			valuePairs.add(new BasicNameValuePair("usertoken", accessToken));
			// 游戏登录是添加设备和网络信息
			valuePairs.add(new BasicNameValuePair("devicename", TelephoneUtil
					.getDeviceName()));
			valuePairs.add(new BasicNameValuePair("networktype", TelephoneUtil
					.getNetType(mContext)));
			valuePairs.add(new BasicNameValuePair("networkoperator",
					TelephoneUtil.getNetworkOperators(mContext)));

			// 显示进度条
			DialogManager.getInstance().showProgressDialog("正在登录中...");

			// 获取用户信息数据
			if (loginTask != null && loginTask.getStatus() != AsyncTask.Status.FINISHED) {
				loginTask.cancel(true);
				loginTask = null;
			}

			loginTask = new LoginTask(valuePairs, this, mContext);
			loginTask.execute();
		} catch (Exception e) {
		}
	}

	@Override
	public final void onCancle(Object obj) {

	}

	@Override
	public final void onSuccess(Object obj) {
		try {
			String result = (String) obj;
			ResultWrapper resultWrapper = HttpApi.parseAndDecode(result,
					LoginResult.class);
			if (!HttpApi.checkSign(resultWrapper, mContext)) {
				if (CallbackRegistry.getInstance().getLoginCallback() != null) {
					CallbackRegistry.getInstance().getLoginCallback()
							.onLoginFailed();
				}
				Toast.makeText(mContext, "非法签名！", Toast.LENGTH_SHORT).show();
			} else {
				Log.e(TAG, "wrapper：" + resultWrapper.toString());

				// With no data, the account is logged out and the server message is shown; the
				// login callback is not called on this path.
				if (resultWrapper.getData() == null) {
					LoginProxy.getInstance().logoutAccount();
					Toast.makeText(mContext, resultWrapper.getMsg(),
							Toast.LENGTH_SHORT).show();
				} else {
					// USER_OPENID and USER_TOKEN are updated only when a login callback is
					// registered, but the floating view below is shown either way.
					if (CallbackRegistry.getInstance().getLoginCallback() != null) {
						USER_OPENID = ((LoginResult) resultWrapper.getData()).getOpenid();
						USER_TOKEN = ((LoginResult) resultWrapper.getData()).getAccesstoken();
						UserInfo userinfo = new UserInfo();
						userinfo.setAppid(APPID);
						userinfo.setChannelKey(CHANNEL_KEY);
						userinfo.setDevicetype("android");
						userinfo.setImei(IMEI);
						userinfo.setOpenid(((LoginResult) resultWrapper.getData()).getOpenid());

						// Picks a key index from 0 to oauthkeys.length - 1; if oauthkeys were
						// empty, nextInt would throw IllegalArgumentException, which reaches the
						// catch and reports failure.
						Random r = new Random();
						int index = r.nextInt(oauthkeys.length);
						userinfo.setR(index);
						userinfo.setTag(TAG);
						userinfo.setTagid(TAG_ID);
						userinfo.setToken(((LoginResult) resultWrapper.getData()).getAccesstoken());
						userinfo.setVersion(APP_VERSION);
						// Fields are joined in a fixed order with the index as decimal text, so
						// index 2 puts "2" between the open id and TAG; WebUrlRequest joins the
						// same fields in the same order, and any reordering changes the MD5
						// result.
						String sign = APPID
								+ CHANNEL_KEY
								+ "android"
								+ IMEI
								+ ((LoginResult) resultWrapper.getData()).getOpenid()
								+ index
								+ TAG
								+ TAG_ID
								+ ((LoginResult) resultWrapper.getData()).getAccesstoken();
						// The key at the chosen index is appended before hashing, and it is the
						// same index stored with setR above.
						sign = MD5Util.MD5(sign + oauthkeys[index]);
						userinfo.setSign(sign);
						userinfo.setUserid(((LoginResult) resultWrapper.getData()).getUserid());
						userinfo.setIconurl(((LoginResult) resultWrapper.getData()).getImg());
						userinfo.setDescription(((LoginResult) resultWrapper.getData())
								.getDescription());
						userinfo.setVerifyurl(((LoginResult) resultWrapper.getData()).getVurl());
						CallbackRegistry.getInstance().getLoginCallback()
								.onLoginSuccess(userinfo);
					}
					FloatViewProxy.getInstance().showFloatView(mContext);

				}
			}
		} catch (Exception e) {
			AuthProxy.logError(e.getMessage());
			Toast.makeText(mContext, "登录出错了！", Toast.LENGTH_SHORT).show();
			notifyLoginFailed();
		}
		// Runs after the try and catch, so the dialog closes whether the reply was handled or
		// threw.
		DialogManager.getInstance().dismissProgressDialog();
	}

	@Override
	public final void onfailure(Object obj) {
		Toast.makeText(mContext, "登录请求异常！", Toast.LENGTH_SHORT).show();

		notifyLoginFailed();
		DialogManager.getInstance().dismissProgressDialog();
	}

	/**
	 * Reads only the shared CallbackRegistry; if no login callback is registered, it does nothing.
	 */
	private static void notifyLoginFailed() {
		if (CallbackRegistry.getInstance().getLoginCallback() != null) {
			CallbackRegistry.getInstance().getLoginCallback().onLoginFailed();
		}
	}

}
