/*
 * Validates login input, sends it after a delay, and turns the server's answer into a logged-in
 * session or a failure report. login checks the name and password, builds a ParamPostTask with the
 * DES-encoded password, and starts a DelayThread; its TimeoutHandler executes the task 3 seconds
 * later on the handler's thread. Type 3 (password check) executes at once instead. onSuccess
 * verifies the signature, then either answers the password-check callback or builds a signed
 * UserInfo, stores the session and account, starts the push service and shows the overlay. The
 * fields are shared between login and its callbacks, so a new call replaces any pending request.
 */
package com.zalrezo.sguo.sdk.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.activity.AntiAddictionWebActivity;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.task.ParamPostTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.UserInfo;
import com.zalrezo.sguo.sdk.model.response.LoginResult;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.service.PushMsgService;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.MD5Util;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.SharePreferecesUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登陆控制器
 * 
 * 
 */
public final class LoginControl extends ResultHandler implements RequestCallBack {
    /**
     * Raw account as typed; on success it is saved together with pwd.
     */
    private String username;

    /**
     * Holds the DES-encoded password, never the plain one; this is the value saved to shared
     * preferences after a successful login.
     */
    private String pwd;

    /**
     * The pending or running request; TimeoutHandler executes whatever this field refers to when
     * the delay ends.
     */
    private ParamPostTask loginTask;

    /**
     * Delay thread of the current request, kept so that the next login call can interrupt it.
     */
    private DelayThread delayThread;

    // 1-手机登录 2-帐号登录
    private int loginType = -1;

    public LoginControl(Context context) {
        super(context);
    }

    /**
     * 登陆
     * 
     * @param username
     *            用户名
     * @param pwd
     *            密码
     * @param type
     *            登录类型，1为手机登录，2为帐号登录，3为密码校验
     */
    public final void login(String username, String pwd, int type) {

        try {

            // Written before any check, so a call rejected below still changes what the callbacks
            // of an earlier pending request read.
            this.username = username;
            this.loginType = type;

            // A null username or pwd throws NullPointerException at its equals call, and the catch
            // at the end only logs it.
            if (username.equals("")) {

                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_msg_account_is_null"), mContext);
                return;
            } else {

                // 1-手机登录 2-帐号登录
                if (type == 1) {

                    if (!CheckUtil.isPhoneNumberValid(username)) {

                        ToastUtil.showToast(
                                ResourceHelper.getInstance(mContext).getString(
                                        "cyjh_check_tel_valid"), mContext);

                        return;
                    }

                } else {

                    // Logins other than phone only require a nonzero length as measured by
                    // CheckUtil.length.
                    int accountLength = CheckUtil.length(username);
                    if (accountLength == 0) {

                        ToastUtil.showToast(
                                ResourceHelper.getInstance(mContext).getString(
                                        "cyjh_check_username_valid"), mContext);
                        return;
                    }
                }
            }

            if (pwd.equals("")) {
                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_msg_password_is_null"), mContext);
                return;
            }

            // Together with the next check, this bounds the CheckUtil.length of the password to 6
            // through 29 inclusive: 5 is rejected, 29 passes and 30 is rejected.
            if (CheckUtil.length(pwd) < 6) {

                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_msg_password_is_too_short"), mContext);
                return;
            }

            if (CheckUtil.length(pwd) > 29) {

                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_msg_password_is_too_long"), mContext);
                return;
            }

            // The no-argument Handler binds to the calling thread's Looper, so login must run on a
            // thread that has one, such as the main thread.
            TimeoutHandler handler = new TimeoutHandler();
            DelayThread delayThread = new DelayThread(handler);
            delayThread.start();

            // Only an unfinished previous task is cancelled; a finished one is simply replaced
            // below.
            if (loginTask != null
                    && loginTask.getStatus() != AsyncTask.Status.FINISHED) {
                loginTask.cancel(true);
                loginTask = null;
                // The cancelled task's delay thread stops too, else it would run the new task.
                this.delayThread.interrupt();
            }
            // From here on, this field refers to the thread that guards the task created below.
            this.delayThread = delayThread;

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // 1-手机登录 2-帐号登录
            if (type == 2 || type == 3) {
                params.add(new BasicNameValuePair("username",
                        username));
            } else if (type == 1) {
                params.add(new BasicNameValuePair("phone", username));
            }

            // The same DES encoding is used for the request and for the stored pwd, so the saved
            // value matches what was sent.
            params.add(new BasicNameValuePair("pwd", DesUtil
                    .encode(pwd)));

            // 将des加密后的密码与账号绑定
            this.pwd = DesUtil.encode(pwd);

            // The task is only created here; for types other than 3, TimeoutHandler executes it
            // when the 3-second delay ends.
            loginTask = new ParamPostTask(params, this, mContext);

            // 1-手机登录 2-帐号登录
            if (type == 1) {
                loginTask.setMode(NetAddressUriSetting.LOGIN_PHONE_URL_KEY);

            } else if (type == 2) {
                loginTask.setMode(NetAddressUriSetting.LOGIN_URL_KEY);

            } else if (type == 3) {
                loginTask.setMode(NetAddressUriSetting.LOGIN_URL_KEY);

                // Type 3 runs at once, and the interrupt stops the timer, so the handler never
                // calls execute a second time; an AsyncTask may run only once.
                loginTask.execute();
                delayThread.interrupt();
                return;
            }

            // Types other than 3 reach here while the task is still waiting on its delay.
            DialogManager2.getInstance().showLoadingPanel(mContext, loginTask,
                    username, delayThread);
            DialogManager2.getInstance().dismissPwdRegisterPanel();

        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public final Object doInBackground() {
        return null;
    }

    @Override
    public final void onSuccess(Object response) {
        try {
            // The signature of the decoded result is checked before any of its data is trusted.
            ResultWrapper result = HttpToolkit.dataSwitchAndDecodeData(
                    ( String ) response, LoginResult.class);

            if (HttpToolkit.checkSign(result, mContext)) {

                if (result.getData() != null) {

                    // 如果是安全验证窗口验证密码成功，那么回调返回
                    if (loginType == 3 && CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {
                        CallbackRegistry.getInstance().getUCPasswordCheckCallBack().onCheckSuccess();
                        
                    } else {

                        if (CallbackRegistry.getInstance().getLoginCallBack() != null) {
                            UserInfo user = new UserInfo();
                            user.setAppid(PayConstants.APPID);
                            user.setChannelKey(PayConstants.CHANNEL_KEY);
                            user.setDevicetype("android");
                            user.setImei(PayConstants.IMEI);
                            user.setOpenid((( LoginResult ) result.getData()).getOpenid());
                            
                            // r is a random index from 0 to oauthkeys.length - 1; it is sent in
                            // UserInfo so the receiver can pick the same key.
                            int r = new Random().nextInt(PayConstants.oauthkeys.length);
                            user.setR(r);
                            user.setTag(PayConstants.TAG);
                            user.setTagid(PayConstants.TAG_ID);
                            user.setToken((( LoginResult ) result.getData()).getAccesstoken());
                            user.setVersion(PayConstants.APP_VERSION);

                            // The fields are joined in the same order as the setters above, with
                            // no separators; for example, with r = 1 the digit 1 sits between
                            // openid and TAG, and oauthkeys[1] is appended before hashing.
                            String s = PayConstants.APPID
                                    + PayConstants.CHANNEL_KEY
                                    + "android"
                                    + PayConstants.IMEI
                                    + (( LoginResult ) result.getData()).getOpenid() + r
                                    + PayConstants.TAG + PayConstants.TAG_ID
                                    + (( LoginResult ) result.getData()).getAccesstoken();

                            String sign = MD5Util.MD5(s
                                    + PayConstants.oauthkeys[r]);
                            user.setSign(sign);

                            user.setUserid((( LoginResult ) result.getData()).getUserid());
                            user.setIconurl((( LoginResult ) result.getData()).getImg());
                            user.setDescription((( LoginResult ) result.getData())
                                    .getDescription());

                            CallbackRegistry.getInstance().getLoginCallBack()
                                    .onLoginSuccess(user);
                        }

                        // 所有登录都需要记录本地登录信息，保存登录状态
                        UserUtil.setLoginResult(( LoginResult ) result.getData());

                        // Runs after the login result has been stored, so later steps in this
                        // branch can read it through UserUtil.
                        DialogManager2.getInstance().releaseAll();

                        // 开启任务！
                        ModuleManager.getInstance().startLoadAdverts(mContext, 2);

                        // 更新用户登录的本地保持
                        if (loginType == 1) {

                            // Phone logins are saved under the phone preference name and account
                            // logins under the other name, each with the encoded pwd.
                            SharePreferecesUtil.saveNewAccount(mContext,
                                    PayConstants.SP_NAME_TEL, username, pwd);
                            // getLoginResult() is not null here only because setLoginResult ran
                            // earlier in this branch.
                            UserUtil.getLoginResult().setTelLogin(true);

                        } else if (loginType == 2 || loginType == 3) {

                            SharePreferecesUtil.saveNewAccount(mContext,
                                    PayConstants.SP_NAME, username, pwd);
                            UserUtil.getLoginResult().setTelLogin(false);
                        }

                        Intent service = new Intent(mContext,
                                PushMsgService.class);
                        mContext.startService(service);

                        // 显示浮窗
                        OverlayManager.getInstance().show(mContext);

                        // Type 3 closes neither login panel.
                        if (loginType == 1 ) {

                            DialogManager2.getInstance().dismissLoginPanel();
                            
                        } else if (loginType == 2) {
                            
                            DialogManager2.getInstance().dismissAccountLoginPanel();
                        } 

                        // An anti-addiction flag of 1 with an empty id card opens the web
                        // activity; FLAG_ACTIVITY_NEW_TASK is needed because mContext need not be
                        // an Activity.
                        if ((( LoginResult ) result.getData()).getAntiaddiction() == 1
                                && TextUtils.isEmpty((( LoginResult ) result.getData())
                                        .getIdcard())) {

                            Intent intent = new Intent(mContext,
                                    AntiAddictionWebActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            mContext.startActivity(intent);
                        }

                    }
                } else {

                    // A correctly signed answer without data is a rejection: the server's msg is
                    // shown, except for a password check with a registered checker, which only
                    // hears onCheckFailed.
                    if (loginType == 1) {
                        
                        UserUtil.userloginByTel(mContext);
                        OverlayManager.getInstance().removeViews();
                        
                        ToastUtil.showToast(result.getMsg(), mContext);
                    } else if (loginType == 2) {
                        UserUtil.userloginByName(mContext);
                        OverlayManager.getInstance().removeViews();
                        
                        ToastUtil.showToast(result.getMsg(), mContext);
                    } else if (loginType == 3 && CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {
                        
                            CallbackRegistry.getInstance().getUCPasswordCheckCallBack().onCheckFailed();
                    } else {
                        OverlayManager.getInstance().removeViews();
                        ToastUtil.showToast(result.getMsg(), mContext);
                    }
                }
            } else {

                // A bad signature goes to any registered password checker, whatever loginType is,
                // and the return skips the panel dismissals at the end.
                if (CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {

                    CallbackRegistry.getInstance().getUCPasswordCheckCallBack().onCheckFailed();
                    return;
                } else {

                    ToastUtil.showToast(
                            ResourceHelper.getInstance(mContext).getString(
                                    "cyjh_msg_data_check_err"), mContext);
                }
            }
        } catch (Exception e) {

            // On an exception, a registered password checker takes precedence, and the return
            // again skips the final dismissals; otherwise the login callback is told of the
            // failure.
            if (CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {
                CallbackRegistry.getInstance().getUCPasswordCheckCallBack()
                        .onCheckFailed();
                return;
            } else {
                if (CallbackRegistry.getInstance().getLoginCallBack() != null) {
                    CallbackRegistry.getInstance().getLoginCallBack()
                            .onLoginFailed();
                }

                UserUtil.userlogin(mContext);
                OverlayManager.getInstance().removeViews();
                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_msg_login_err"), mContext);

            }

            LogUtil.e(e.getMessage());
        }

        // Reached on every path except the two early returns to the password checker.
        DialogManager2.getInstance().dismissLoadingPanel();
        DialogManager2.getInstance().dismissRegisterSuccessPanel();
    }

    @Override
    public final void onfailure(Object o) {

        ToastUtil.showToast(
                ResourceHelper.getInstance(mContext).getString(
                        "cyjh_msg_request_err"), mContext);

        // As in onSuccess, a registered password checker receives the failure in place of the
        // login callback, whatever loginType is.
        if (CallbackRegistry.getInstance().getUCPasswordCheckCallBack() != null) {

            CallbackRegistry.getInstance().getUCPasswordCheckCallBack()
                    .onCheckFailed();
        } else {

            if (CallbackRegistry.getInstance().getLoginCallBack() != null) {

                CallbackRegistry.getInstance().getLoginCallBack()
                        .onLoginFailed();
            }

            OverlayManager.getInstance().removeViews();
            UserUtil.userlogin(mContext);
        }
    }

    @Override
    public final void onCancle(Object params) {
    }

    @SuppressLint("HandlerLeak")
    final class TimeoutHandler extends Handler {
        private LoginControl owner;

        private TimeoutHandler() {
            // Holds the enclosing LoginControl, whose loginTask field is read when the delay ends.
            owner = LoginControl.this;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // If a later type 3 call has already executed the current task, a second execute
            // throws, because an AsyncTask runs only once.
            owner.loginTask.execute();
        }
    }

    /**
     * Sleeps 3000 ms and then posts message 0; an interrupt during the sleep ends the thread
     * without posting, which is how a replaced or immediate login stops it.
     */
    public final class DelayThread extends Thread {

        private TimeoutHandler handler;

        public DelayThread(TimeoutHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {

            super.run();

            try {

                Thread.sleep(3000);
                // An interrupt that arrives after the sleep has ended no longer prevents this
                // message.
                handler.sendEmptyMessage(0);
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
