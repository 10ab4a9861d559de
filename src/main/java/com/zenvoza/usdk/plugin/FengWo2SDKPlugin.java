/*
 * Connects SGSuperSDK to the AbsSDKPlugin bridge by forwarding activity lifecycle calls and
 * issuing the SDK's own onCreate and onStart lazily, once each. Login runs in stages: login makes
 * sure onCreate has run, then either authenticates through init or goes straight to doSDKLogin. A
 * successful SDK login starts a background thread that picks a user id and checks the token with
 * tokenVerify before reporting the user. Failures and cancels call login again on the UI thread,
 * so the prompt returns until login succeeds or the activity finishes. The roleName field is
 * shared by pay and onSubmitGameInfo. The logout listener registered after auth restarts the app
 * unless isListenLogout is false.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.callback.SGExitCallBack;
import com.telrotix.supersdk.callback.SGLoginCallBack;
import com.telrotix.supersdk.callback.SGLogoutCallBack;
import com.telrotix.supersdk.callback.SGPayCallBack;
import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.UserInfo;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 封我二SDK插件，对接SGSuperSDK
 * 
 *
 */
public class FengWo2SDKPlugin extends AbsSDKPlugin {

    /**
     * These flags make SGSuperSDK.onCreate and onStart run at most once per instance, from
     * whichever of login, onCreate, onStart or onResume comes first. onCreate is always invoked
     * before onStart.
     */
    private boolean hasInvolvedOnCreate;
    private boolean hasInvolvedOnStart;
    private final String TAG = FengWo2SDKPlugin.class.getSimpleName();
    /**
     * Set true only in the auth success callback. Once it is true, login skips auth and calls
     * doSDKLogin directly.
     */
    private boolean isInited;// 是否已经初始化
    /**
     * Stops doSDKLogin from starting a second SGSuperSDK.login while one is pending. Each login
     * callback clears it, and the success callback clears it before the token check.
     */
    private boolean isLoginning;
    /**
     * Fallback role name made of a fixed prefix plus the construction time in milliseconds. It is
     * replaced whenever pay or onSubmitGameInfo receives a non-empty name, and both send it as the
     * role name.
     */
    private String roleName = "角色名" + System.currentTimeMillis();
    /**
     * The logout listener ignores events while this is false. doSDKLogin clears it only around its
     * own logoutAccount call, so a callback delivered in that window does not restart the app.
     */
    private boolean isListenLogout = true;

    public FengWo2SDKPlugin(Context context) {
        super(context);
    }

    /**
     * Auth is requested on every call until it succeeds once. onAuthFailed does nothing, so a
     * failed auth leaves isInited false and the next login call tries auth again.
     */
    @Override
    public void login(final Activity activity) {
        // Makes sure SGSuperSDK.onCreate has run before auth or login, even if no lifecycle hook
        // reached this plugin first.
        if (!hasInvolvedOnCreate) {
            hasInvolvedOnCreate = true;
            //sdk初始化
            SGSuperSDK.onCreate(activity);
        }
        if (isInited) {
            doSDKLogin(activity);
        } else {
            init(activity);
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {

        // The order comes only from the server-supplied JSON. Empty data, or any exception while
        // parsing or calling the SDK, reports a pay failure.
        String serverPayData = payParams.getServerPayData();
        if (TextUtils.isEmpty(serverPayData)) {
            notifyPayFailed("支付失败.");
        } else {
            try {
                JSONObject payData = new JSONObject(serverPayData);

                //金额
                Double price = payData.optDouble("amount", 0.0);
                String serverId = payData.optString("gameserver", "");
                String cporderId = payData.optString("orderid", "");
                String name = payData.optString("rolename", "");
                // A non-empty rolename from the order replaces the stored roleName. Otherwise the
                // stored name is used, for example one set earlier by onSubmitGameInfo.
                if (!TextUtils.isEmpty(name)) {
                    roleName = name;
                } else {
                    name = roleName;
                }
                //虚拟货币名称
                String currencyname = payData.optString("currencyname", "");
                //虚拟货币和货币的比例
                Double proportion = payData.optDouble("proportion", 10);
                //透传参数
                String customText = payData.optString("customText", "");

                String goodsId = payData.optString("goodsId", "1");
                // The count is read as text and parsed. A JSON integer 2 becomes "2" and parses,
                // but text such as "two" or "2.0" throws and ends in the catch as a pay failure.
                int goodsCount = Integer.valueOf(payData.optString("goodsCount", "1"));

                // The custom-price flag defaults to true when absent.
                boolean isCustomPrice = payData.optBoolean("isCustomPrice", true);

                // Fully qualified so it does not clash with the bridge PayParams parameter of this
                // method.
                com.beltato.supersdk.model.params.PayParams payPs = new com.beltato.supersdk.model.params.PayParams();
                payPs.setAmount(price);
                // The game name comes from SGSuperSDK, not from the order JSON.
                payPs.setGamename(SGSuperSDK.getGameName());
                payPs.setGameserver(serverId);
                payPs.setRolename(roleName);
                payPs.setOrderid(cporderId);
                payPs.setGoodsCount(goodsCount);


                payPs.setCurrencyname(currencyname);
                payPs.setProportion(proportion);
                payPs.setCustomPrice(isCustomPrice);
                payPs.setCustomText(customText);
                // Each SDK pay outcome maps to exactly one bridge notification: success, failure
                // or cancel.
                SGSuperSDK.pay(activity, payPs, new SGPayCallBack() {
                    @Override
                    public void onPaySuccess() {
                        notifyPaySuccess();
                    }

                    @Override
                    public void onPayFailed() {
                        notifyPayFailed("支付失败");
                    }

                    @Override
                    public void onPayCancel() {
                        notifyPayCancel();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                notifyPayFailed("支付失败.");
            }
        }

    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // Shares the once-only guard with login, onStart and onResume, so whichever of them runs
        // first makes the single SGSuperSDK.onCreate call.
        if (!hasInvolvedOnCreate) {
            hasInvolvedOnCreate = true;
            //sdk初始化
            SGSuperSDK.onCreate(activity);
        }
    }

    private void init(final Activity activity) {

        // Only a successful auth marks the plugin initialised, starts the first login and
        // registers the logout listener. A listener is registered on each successful auth.
        SGSuperSDK.auth(activity, null, new SGAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                isInited = true;
                doSDKLogin(activity);
                SGSuperSDK.registerLogoutCallBack(new SGLogoutCallBack() {
                    @Override
                    public void onLogout(boolean hasCallLogin) {
                        // A logout the SDK reports outside doSDKLogin's own forced logout shows a
                        // message and then restarts the game.
                        if (isListenLogout) {
                            showMsg("切换账号成功，准备重启游戏~");
                            // After 1500 ms all activities are finished, an alarm is set to launch
                            // the app's launch intent, and the process is killed.
                            runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishAllActivitys();
                                    Context context = getContext().getApplicationContext();
                                    Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                    PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), -1, i, Intent.FLAG_ACTIVITY_NEW_TASK);

                                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                    // The RTC alarm fires 200 ms from now. It must be set before
                                    // killProcess, because nothing in this process runs after the
                                    // kill.
                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, restartIntent);
                                    killProcess();
                                }
                            }, 1500);
                        }
                    }
                });
            }

            @Override
            public void onAuthFailed() {
            }
        });

    }

    @Override
    public void exit(final Activity activity, GameInfo gameInfo, final IExitGameListener listener) {
        // Only the exitSuccess path is handled here. It finishes activities and tells the listener
        // before killProcess, since nothing runs after the kill.
        SGSuperSDK.exitGame(activity, new SGExitCallBack() {

            @Override
            public void exitSuccess() {
                finishAllActivitys();
                if (listener != null) {
                    listener.onSdkExit();
                }
                killProcess();
            }
        });
    }

    /**
     * @Description: 游戏在初始化完成之后，可调用该接口进行登录
     */
    private void doSDKLogin(final Activity activity) {
        // A call made while a login is pending is dropped with no callback.
        if (!isLoginning) {
            // An existing SDK session is logged out first, so each login starts fresh. The current
            // user is cleared to match.
            if (SGSuperSDK.isLogin()) {
                isListenLogout = false;
                SGSuperSDK.logoutAccount();
                setCurrentUser(null);
                isListenLogout = true;
            }
            isLoginning = true;
            SGSuperSDK.login(activity, new SGLoginCallBack() {

                @Override
                public void onLoginSuccess(final UserInfo info) {
                    // The pending flag is cleared before verification, so a new login may start
                    // while the background check is still running.
                    isLoginning = false;
                    // Null info or an empty token stops here with no notification and no retry.
                    if (info != null && !TextUtils.isEmpty(info.getToken())) {
                        // The user id is chosen and the token is checked on a new thread, and the
                        // result is reported from that thread.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    String uid = UserInfo.getDeprecatedUserID(info);
                                    String verifyurl = info.getVerifyurl();
                                    String openid = info.getOpenid();
                                    String token = info.getToken();
                                    long appid = getAppId();
                                    String userid;

                                    // 这些appid使用uid，其余使用openid
                                    if (appid == 10170L
                                            || appid == 10035L
                                            || appid == 10174L
                                            || appid == 10156L
                                            || appid == 10086L
                                            || appid == 10180L
                                            || appid == 10189L
                                            || appid == 10181L
                                            || appid == 10148L) {
                                        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
                                            notifyLoginFaileOrCancel("登录失败.", activity);
                                            return;
                                        }
                                        String channel = SGSuperSDK.getDeepChannel();

                                        // On the "sguo" deep channel, compared without case and
                                        // excluding app ids 10189 and 10181, the uid gets a fixed
                                        // literal prefix instead of createUSDKUserId. For example,
                                        // uid 42 with app id 10170 becomes "100000011369_42".
                                        if ("sguo".equalsIgnoreCase(channel)
                                                && appid != 10189L
                                                && appid != 10181L) {
                                            userid = "100000011369_" + uid;
                                        } else {
                                            userid = createUSDKUserId(uid);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(openid) || "0".equals(openid)) {
                                            notifyLoginFaileOrCancel("登录失败.", activity);
                                            return;
                                        }
                                        userid = createUSDKUserId(openid);
                                    }
                                    // Hashtable rejects null values, so a null verifyurl makes put
                                    // throw. The catch below turns that into a login failure and a
                                    // retry.
                                    Hashtable<String, Object> params = new Hashtable<String, Object>();
                                    params.put("verifyurl", verifyurl);
                                    params.put("token", token);

                                    TokenVerifyResponse resp = tokenVerify(activity, userid, params);
                                    // A null response retries login. A response marked
                                    // unsuccessful goes to notifyLoginFailed with its message, not
                                    // to the retrying path.
                                    if (resp != null) {
                                        if (resp.isSuccess()) {
                                            String utoken = resp.uSdkToken;
                                            com.zenvoza.usdk.api.UserInfo ui = new com.zenvoza.usdk.api.UserInfo(userid, utoken);
                                            // The current user is stored before listeners are
                                            // notified, so it is already set when they run.
                                            setCurrentUser(ui);
                                            notifyLoginSuccess(ui);
                                        } else {
                                            notifyLoginFailed(resp.getRespMsg());
                                        }
                                    } else {
                                        notifyLoginFaileOrCancel("登录失败.", activity);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    notifyLoginFaileOrCancel("登录失败.", activity);
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onLoginFailed() {
                    isLoginning = false;
                    notifyLoginFaileOrCancel("登录失败", activity);
                }

                @Override
                public void onLoginCanceled() {
                    isLoginning = false;
                    notifyLoginFaileOrCancel("用户取消登录", activity);
                }

            });

        }
    }

    /**
     * Called from both the UI thread and the verification thread. runOnUiThread moves the retry
     * onto the main thread, and a null or finishing activity ends the retry loop.
     */
    private void notifyLoginFaileOrCancel(String msg, final Activity activity) {
        showMsg(msg);
        if (activity != null && !activity.isFinishing()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    login(activity);
                }
            });
        }
    }

    /**
     * 上报用户进入游戏信息
     *
     * @param gameInfo 角色信息
     */
    @Override
    public void onSubmitGameInfo(GameInfo gameInfo) {
        // Each field falls back to a default when the game sends it empty.
        String serverId = "1", serverName = "区服1", roleId = "1";
        try {
            if (TextUtils.isEmpty(gameInfo.getServerId())) {
                serverId = "1";
            } else {
                // The server id is parsed as a long and turned back into text, which drops leading
                // zeros: "007" becomes "7". A non-numeric id throws and keeps the default "1".
                serverId = "" + Long.valueOf(gameInfo.getServerId());
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(gameInfo.getServerName())) {
            serverName = "区服1";
        } else {
            serverName = gameInfo.getServerName();
        }
        if (TextUtils.isEmpty(gameInfo.getRoleId())) {
            roleId = "1";
        } else {
            roleId = gameInfo.getRoleId();
        }

        // An empty role name keeps the stored roleName, so pay and later submits reuse the last
        // known name.
        roleName = TextUtils.isEmpty(gameInfo.getRoldName()) ? roleName : gameInfo.getRoldName();

        UpLoadData upLoadData = new UpLoadData();
        try {
            // The role level is set only when it parses as an int. Otherwise it is left unset
            // without an error.
            if (!TextUtils.isEmpty(gameInfo.getRoleLevel())) {
                upLoadData.setRoleLevel(Integer.valueOf(gameInfo.getRoleLevel()));
            }
        } catch (Exception e) {
        }
        String roleCTime = "" + System.currentTimeMillis();

        upLoadData.setServerName(serverName); // 服务器名 设置服务器名称，例如：一区
        upLoadData.setServerID(serverId); // 服务器ID,设置服务器ID，例如：1

        upLoadData.setRoleId(roleId); // 设置角色ID
        upLoadData.setRoleName(roleName); // 设置角色名称

        SGSuperSDK.upLoadUserGameData(getContext(), upLoadData, 6);
    }

    @Override
    public void logout(Activity activity) {
        // Logout acts only when SGSuperSDK reports a logged-in account. It clears the current user
        // before sending the event.
        if (SGSuperSDK.isLogin()) {
            SGSuperSDK.logoutAccount();
            setCurrentUser(null);
            sendEvent(23, null);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SGSuperSDK.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SGSuperSDK.onStop(activity);
    }

    /**
     * Runs the same once-only onCreate and onStart steps as onStart before forwarding resume, so
     * the SDK sees create, start and resume in that order even when earlier hooks never reached
     * this plugin.
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (!hasInvolvedOnCreate) {
            hasInvolvedOnCreate = true;
            //sdk初始化
            SGSuperSDK.onCreate(activity);
        }
        if (!hasInvolvedOnStart) {
            hasInvolvedOnStart = true;
            SGSuperSDK.onStart(activity);
        }
        SGSuperSDK.onResume(activity);
    }

    /**
     * SDK teardown runs before the base class. The once-only flags are not reset, so this instance
     * will not call SGSuperSDK.onCreate or onStart again.
     */
    @Override
    public void onDestroy(Activity activity) {
        SGSuperSDK.onDestroy(activity);
        SGSuperSDK.release();
        super.onDestroy(activity);
    }

    /**
     * SGSuperSDK.onStart is forwarded only the first time. Later activity starts reach only the
     * base class, while onRestart is forwarded every time.
     */
    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        if (!hasInvolvedOnCreate) {
            hasInvolvedOnCreate = true;
            //sdk初始化
            SGSuperSDK.onCreate(activity);
        }
        if (!hasInvolvedOnStart) {
            hasInvolvedOnStart = true;
            SGSuperSDK.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SGSuperSDK.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        SGSuperSDK.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        SGSuperSDK.onActivityResult(requestCode, resultCode, data);
    }
}
