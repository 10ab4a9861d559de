/*
 * Implements the super SDK's plugin interfaces by delegating to the channel's own managers. auth
 * copies the super SDK's constants into PayConstants, stores the context and registers an auth
 * wrapper before ModuleManager.initAuth runs. Login likewise registers a login wrapper before
 * UserUtil.userlogin. The logged-in state is UserUtil's login result: isLogin, the id getters,
 * role reports, onResume and logoutAccount all read or clear it. Game callbacks sit in
 * CallbackRegistry as channel callbacks that turn each event into the super SDK's form.
 */
package com.zalrezo.sguo.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.beltato.supersdk.model.UpLoadData;
import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.callback.SGExitCallBack;
import com.telrotix.supersdk.callback.SGLoginCallBack;
import com.telrotix.supersdk.callback.SGLogoutCallBack;
import com.telrotix.supersdk.face.IApp;
import com.telrotix.supersdk.face.IAuth;
import com.telrotix.supersdk.face.IFloatView;
import com.telrotix.supersdk.face.IGetInfo;
import com.telrotix.supersdk.face.ILogin;
import com.telrotix.supersdk.face.IOther;
import com.zalrezo.sguo.sdk.callback.AuthCallBack;
import com.zalrezo.sguo.sdk.callback.LoginCallBack;
import com.zalrezo.sguo.sdk.callback.LogoutCallBack;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.model.UserInfo;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * The channel SDK as the super SDK's plugin (sguo_plugin_config.json): auth, login, role data,
 * the float logo, ids, exit, the lifecycle and the Application's events.
 */
public class SGuoPlugin implements IAuth, ILogin, IGetInfo, IFloatView, IOther, IApp {

	@Override
	public void onProxyAttachBaseContext(Context base) {
		// The channel's panels read their resources from this APK, shipped in the SDK's assets.
		try {
			// The copy lands in the app's private files directory at PayConstants.SG_RES_URI;
			// mkdirs creates any missing parent folders so the FileOutputStream can open.
			File apk = new File(base.getFilesDir(), PayConstants.SG_RES_URI);
			apk.getParentFile().mkdirs();
			InputStream in = base.getAssets().open(SGSuperConstants.SG_RES_NAME);
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, and each pass writes only the n bytes actually
			// read, so a short last chunk is not padded.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			// Any failure is only logged, so startup goes on without the copied APK.
			LogUtil.e("resource APK: " + e.getMessage());
		}
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onProxyCreate() {
	}

	@Override
	public void auth(Context context, final SGAuthCallBack sgAuthCallBack) {
		// Copies the super SDK's configuration into PayConstants before initAuth, so the channel's
		// static fields hold it when auth starts. UC_CYJH_APPKEY takes the TAG value rather than a
		// separate key.
		PayConstants.IMEI = SGSuperConstants.IMEI;
		PayConstants.TAG = SGSuperConstants.TAG;
		PayConstants.TAG_ID = SGSuperConstants.TAG_ID;
		PayConstants.UC_CYJH_APPKEY = SGSuperConstants.TAG;
		PayConstants.PARAM = SGSuperConstants.PARAM;
		PayConstants.APP_VERSION = SGSuperConstants.APP_VERSION;
		PayConstants.APPID = SGSuperConstants.APPID;
		PayConstants.CHANNEL_KEY = SGSuperConstants.CHANNEL_KEY;
		PayConstants.GAME_ID = SGSuperConstants.GAME_ID;
		PayConstants.GAME_NAME = SGSuperConstants.GAME_NAME;
		PayConstants.CURRENT_SCREEN_TYPE = SGSuperSDK.getScreenType();
		PayConstants.FULL_SCREEN = SGSuperSDK.getFullScreen();
		PayConstants.SWITCH_ACCOUNT = SGSuperSDK.getSwichAccount();
		// DialogManager2 keeps this context in a static field; Login later overwrites it with the
		// activity.
		DialogManager2.context = context;
		// The wrapper replaces any earlier one, so only the latest game callback hears the auth
		// result.
		CallbackRegistry.getInstance().setAuthCallBack(new AuthCallBack() {
			@Override
			public void onAuthSuccess() {
				sgAuthCallBack.onAuthSuccess();
			}

			@Override
			public void onAuthFailed() {
				sgAuthCallBack.onAuthFailed();
			}
		});
		ModuleManager.initAuth(context);
	}

	@Override
	public boolean isLogin() {
		return UserUtil.getLoginResult() != null;
	}

	@Override
	public void logoutAccount() {
		// The float logo goes first, then the login result is cleared. From here on, isLogin
		// returns false and getSessionId and getUserId return null. The logout callback runs only
		// if the game registered one.
		OverlayManager.getInstance().removeViews();
		UserUtil.setLoginResult(null);
		if (CallbackRegistry.getInstance().getLogoutCallBack() != null) {
			CallbackRegistry.getInstance().getLogoutCallBack().onLogout();
		}
	}

	@Override
	public void registerLogoutCallBack(final SGLogoutCallBack sgLogoutCallBack) {
		CallbackRegistry.getInstance().setLogoutCallBack(new LogoutCallBack() {
			@Override
			public void onLogout() {
				// The game's one callback hears false for a plain logout and true for a switch.
				sgLogoutCallBack.onLogout(false);
			}

			// The account centre shows the login panel itself after a switch.
			@Override
			public void onSwitch() {
				sgLogoutCallBack.onLogout(true);
			}
		});
	}

	@Override
	public void Login(Activity activity, final SGLoginCallBack sgLoginCallBack) {
		DialogManager2.context = activity;
		CallbackRegistry.getInstance().setLoginCallBack(new LoginCallBack() {
			@Override
			public void onLoginSuccess(UserInfo userInfo) {
				// Only openid and token are copied into the super SDK's UserInfo.
				com.beltato.supersdk.model.UserInfo user = new com.beltato.supersdk.model.UserInfo();
				user.setOpenid(userInfo.getOpenid());
				user.setToken(userInfo.getToken());
				sgLoginCallBack.onLoginSuccess(user);
			}

			@Override
			public void onLoginFailed() {
				sgLoginCallBack.onLoginFailed();
			}

			@Override
			public void onLoginCanceled() {
				sgLoginCallBack.onLoginCanceled();
			}
		});
		// The login flow reports through the wrapper registered just above, so that registration
		// has to come first.
		UserUtil.userlogin(activity);
	}

	/**
	 * The channel's own report: RoleReporter sends its arguments as gameserver, rolename, uopenid
	 * and rolelevel.
	 */
	@Override
	public void setUserGameRole(Context context, UpLoadData upLoadData, int type) {
		// Requires a logged-in user, because getLoginResult is dereferenced directly for the
		// openid.
		ModuleManager.getInstance().startReportRole(context, upLoadData.getServerID(), upLoadData.getRoleName(),
				UserUtil.getLoginResult().getOpenid(), upLoadData.getRoleLevel());
	}

	@Override
	public void setUserGameRole(Context context, HashMap<String, String> info) {
		// A missing roleLevel becomes 0 and "12" becomes 12; non-numeric text makes
		// Integer.parseInt throw NumberFormatException. A missing serverID or roleName goes
		// through as null.
		String level = info.get("roleLevel");
		ModuleManager.getInstance().startReportRole(context, info.get("serverID"), info.get("roleName"),
				UserUtil.getLoginResult().getOpenid(), level == null ? 0 : Integer.parseInt(level));
	}

	@Override
	public void showFloatView(Context context) {
		SGuoMainPay.showSdkFloatWindow(context);
	}

	@Override
	public void closeFloatView(Context context) {
		SGuoMainPay.closeSdkFloatWindowDontJuage(context);
	}

	@Override
	public String getSessionId() {
		// Both id getters return null when nobody is logged in.
		return UserUtil.getLoginResult() == null ? null : UserUtil.getLoginResult().getAccesstoken();
	}

	@Override
	public String getUserId() {
		return UserUtil.getLoginResult() == null ? null : UserUtil.getLoginResult().getUserid();
	}

	@Override
	public String getGameId() {
		// Reads SGSuperConstants directly, so the value is available even before auth has copied
		// it into PayConstants.
		return SGSuperConstants.GAME_ID;
	}

	@Override
	public void release() {
		// closeSdkFloatWindowDontJuage does not use its context, so null is accepted here.
		SGuoMainPay.closeSdkFloatWindowDontJuage(null);
	}

	@Override
	public void exitGame(Activity activity, SGExitCallBack sgExitCallBack) {
		// The logo is removed before the game is told the exit succeeded.
		SGuoMainPay.closeSdkFloatWindowDontJuage(activity);
		sgExitCallBack.exitSuccess();
	}

	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
		// Only a logged-in user gets the logo back on resume; OverlayManager.showIfActive makes
		// the final choice.
		if (UserUtil.getLoginResult() != null) {
			OverlayManager.getInstance().showIfActive(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
