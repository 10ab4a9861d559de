/*
 * Holds process-wide login data in static fields and turns saved account data into a prefilled
 * login dialog. getAutoLoginStatus finds which kind of account was used last, copies that account
 * name into PayConstants.LOGIN_ACCOUNT, and sets PayConstants.IS_AUTO_LOGIN from a boolean stored
 * under the account name. The userlogin methods read the saved account name and decoded password
 * from AccountStorage and pass them to DialogManager2. They choose either the phone login panel or
 * the account-name panel. The static fields are not synchronized, so every caller sees whatever
 * value was set last.
 */
package com.zalrezo.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.pay.storage.AccountStorage;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.pay.model.SafeFlowInfo;
import com.zalrezo.sguo.sdk.model.response.LoginResult;
import com.zalrezo.pay.model.response.UCUserInfoResult;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.SGAppSetting;
import com.telrotix.supersdk.utils.DesUtil;

public class UserUtil {
    /**
     * 存储uc用户信息
     */
    private static UCUserInfoResult ucUserInfoResult;

    /**
     * 账号登陆返回的数据
     */
    private static LoginResult loginResult = null;
    private static SafeFlowInfo safeFlowInfo = null;

    /**
     * 获取UC登陆返回的数据
     */
    public static UCUserInfoResult getUcUserInfoResult() {
        return ucUserInfoResult;
    }

    /**
     * 设置UC登陆返回的数据
     */
    public static void setUcUserInfoResult(UCUserInfoResult ucUserInfoResult) {
        UserUtil.ucUserInfoResult = ucUserInfoResult;
    }

    /**
     * Creates an empty SafeFlowInfo on demand, so this never returns null, even right after
     * setSafeFlowInfo(null).
     */
    public static SafeFlowInfo getSafeFlowInfo() {
        if (safeFlowInfo == null) {
            safeFlowInfo = new SafeFlowInfo();
        }
        return safeFlowInfo;
    }

    public static void setSafeFlowInfo(SafeFlowInfo safeFlowInfo) {
        UserUtil.safeFlowInfo = safeFlowInfo;
    }

    /**
     * 获取登陆返回的数据
     */
    public static LoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * 设置登陆返回的数据
     */
    public static void setLoginResult(LoginResult loginResult) {
        UserUtil.loginResult = loginResult;
    }

    /**
     * Returns nothing; its results go into the PayConstants fields. IS_AUTO_LOGIN is reset to
     * false first, so it stays false when no account is saved, while LOGIN_ACCOUNT keeps its
     * earlier value in that case.
     */
    public static void getAutoLoginStatus(Context context) {
        PayConstants.IS_AUTO_LOGIN = false;
        // The phone-or-name choice here comes from isLastLoginTel, not from the
        // isTelAccountLogin(context) check used by userLoginAllWay.
        boolean lastTypeisTel = AccountStorage.isLastLoginTel();
        LogUtil.i("lastTypeisTel:" + lastTypeisTel);
        if (lastTypeisTel) {            //是否是手机号登录
            String accountString = AccountStorage.getTelAccount(context);
            LogUtil.i("accountString:" + accountString);
            if (!TextUtils.isEmpty(accountString)) {
                PayConstants.LOGIN_ACCOUNT = accountString;
                // The auto-login flag is stored in SGAppSetting under the account string itself
                // and defaults to false when absent.
                PayConstants.IS_AUTO_LOGIN = SGAppSetting.getInstance(context).loadBooleanKey(
                        accountString, false);
                LogUtil.i("PayConstants.IS_AUTO_LOGIN:" + PayConstants.IS_AUTO_LOGIN);
            }
        } else {
            String accountString = AccountStorage.getNameAccount(context);
            LogUtil.i("accountString:" + accountString);
            if (!TextUtils.isEmpty(accountString)) {
                PayConstants.LOGIN_ACCOUNT = accountString;
                PayConstants.IS_AUTO_LOGIN = SGAppSetting.getInstance(context).loadBooleanKey(
                        accountString, false);
                LogUtil.i("PayConstants.IS_AUTO_LOGIN:" + PayConstants.IS_AUTO_LOGIN);
            }
        }
    }

    /**
     * With no saved phone account the panel opens with null name and password. Otherwise the
     * stored password is decoded first. If reading or decoding throws, the panel still opens with
     * the name and an empty password.
     */
    public static void userloginByTel(Context mContext) {
        String username = AccountStorage.getTelAccount(mContext);
        String pwd = null;
        if (TextUtils.isEmpty(username)) {
            DialogManager2.getInstance().showLoginPanel(mContext, null, null);
        } else {
            try {
                pwd = DesUtil.decode(AccountStorage.getTelPassword(username, mContext));
                DialogManager2.getInstance().showLoginPanel(mContext, username, pwd);
            } catch (Exception e) {
                DialogManager2.getInstance().showLoginPanel(mContext, username, "");
                LogUtil.e("username:" + username + "::::" + e.getMessage());
            }
        }
    }

    /**
     * Works the same way as userloginByTel, but for the saved account-name login and its panel.
     */
    public static void userloginByName(Context mContext) {
        String username = AccountStorage.getNameAccount(mContext);
        String pwd = null;
        if (TextUtils.isEmpty(username)) {
            DialogManager2.getInstance().showAccountLoginPanel(mContext, null, null);
        } else {
            try {
                pwd = DesUtil.decode(AccountStorage.getNamePassword(username, mContext));
                DialogManager2.getInstance().showAccountLoginPanel(mContext, username, pwd);
            } catch (Exception e) {
                DialogManager2.getInstance().showAccountLoginPanel(mContext, username, "");
                LogUtil.e("username:" + username + "::::" + e.getMessage());
            }
        }
    }

    /**
     * Unlike the two methods above, an empty saved name is not turned into nulls; whatever
     * AccountStorage returned is passed on. Both variables start as "", so if reading or decoding
     * throws, the catch opens the same panel with the name gathered so far and "" as the password.
     */
    public static void userLoginAllWay(Context mContext) {
        boolean isTelAccount = AccountStorage.isTelAccountLogin(mContext);
        String username = "";
        String pwd = "";
        try {
            if (isTelAccount) {
                username = AccountStorage.getTelAccount(mContext);

                pwd = DesUtil.decode(AccountStorage.getTelPassword(username, mContext));
            } else {
                username = AccountStorage.getNameAccount(mContext);

                pwd = DesUtil.decode(AccountStorage.getNamePassword(username, mContext));
            }
            if (isTelAccount) DialogManager2.getInstance().showLoginPanel(mContext, username, pwd); else DialogManager2.getInstance().showAccountLoginPanel(mContext, username, pwd);
        } catch (Exception e) {
            if (isTelAccount) DialogManager2.getInstance().showLoginPanel(mContext, username, pwd); else DialogManager2.getInstance().showAccountLoginPanel(mContext, username, pwd);
            LogUtil.e("username:" + username + "::::" + e.getMessage());
        }
    }

    /**
     * Always takes the combined path, which chooses the panel from
     * AccountStorage.isTelAccountLogin.
     */
    public static void userlogin(Context mContext) {
        userLoginAllWay(mContext);
    }
}
