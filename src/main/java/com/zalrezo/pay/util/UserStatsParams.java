/*
 * Counts how often each UserAct happens by keeping one integer per action in a private
 * SharedPreferences file. ReyunUserAct events are passed straight to ReYunUtil and are not stored
 * here. Callers get one shared instance from getUserStatsParams. saveUserAct increments a counter
 * by reading, adding one and writing back. getAllCount copies every stored counter as text and can
 * wipe the file afterwards. Both the increment and the copy-and-clear lock on the class object, so
 * a clear cannot land between another call's read and write of the same counter.
 */
package com.zalrezo.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrezo.sguo.sdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计用户行为
 *
 */
public class UserStatsParams {
    private static UserStatsParams INSTANCE = null;
    /**
     * Every key in this preferences file is a counter, which lets getAllCount return and clear the
     * whole file as counts.
     */
    public static final String SettingFile = "KPSDKUserStats";
    protected SharedPreferences mSettings;
    /**
     * A single editor, created in the constructor, is reused for every write, and each write
     * commits it at once.
     */
    protected SharedPreferences.Editor mEditor;

    private UserStatsParams(Context mContext) {
        mSettings = mContext.getSharedPreferences(SettingFile, Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
    }

    /**
     * The Context only matters on the call that creates the instance; later calls return the
     * cached object and ignore their argument.
     */
    public static UserStatsParams getUserStatsParams(Context mContext) {
        if (INSTANCE == null) {
            synchronized (UserStatsParams.class) {
                INSTANCE = new UserStatsParams(mContext);
            }
        }
        return INSTANCE;
    }

    /**
     * A null action is ignored, so nothing is logged or counted.
     */
    public void saveUserAct(UserAct act) {
        if (act != null) {
            LogUtil.d("stat_user", "统计用户行为:" + act);
            synchronized (UserStatsParams.class) {
                // The key is the enum's numeric value as decimal text, not its name; FIRSTRUN is
                // stored under "8". Two constants sharing a value would therefore share one
                // counter.
                String key = act.getValue() + "";
                // A missing key reads as 0, so the first FIRSTRUN call stores 1 under "8" and the
                // second stores 2.
                int value = loadKey(key);
                value++;
                saveKey(key, value);
            }
        }
    }
    /**
     * The event id string is sent on directly and does not touch the local counters or the lock.
     */
    public void saveReyunAct(ReyunUserAct act){
        ReYunUtil.setEvent(act.getValue());
    }

    /**
     * FIRSTRUN is counted only when KPSDKParams.getFirstRun(false) returns true; otherwise nothing
     * is recorded.
     */
    public void saveFirstRun(Context mContext) {
        boolean isFirstRun = KPSDKParams.getInstance(mContext).getFirstRun(false);
        if (isFirstRun) {
            saveUserAct(UserAct.FIRSTRUN);
        }
    }

    private int loadKey(String key) {
        return mSettings.getInt(key, 0);
    }

    private void saveKey(String key, int value) {
        mEditor.putInt(key, value);
        // commit writes synchronously, so the new count is on disk before saveUserAct releases the
        // lock.
        mEditor.commit();
    }

    /**
     * Returns key strings such as "8" mapped to counts as text such as "1", or an empty map when
     * nothing has been recorded. With clear set to true, every entry is removed only after the
     * copy is built.
     */
    public Map<String, String> getAllCount(boolean clear) {
        synchronized (UserStatsParams.class) {
            Map<String, String> countMap = new HashMap<String, String>();
            for (Map.Entry<String, ?> count : mSettings.getAll().entrySet()) {
                countMap.put(count.getKey(), String.valueOf(count.getValue()));
            }
            if (clear) {
                mEditor.clear();
                mEditor.commit();
            }
            return countMap;
        }
    }

    /**
     * Each constant's number becomes its storage key in saveUserAct, so the numbers must stay
     * unique for the counts to stay separate; they currently run 0 to 27 with no repeats.
     */
    public enum UserAct {
        // 浮窗账号中心按钮点击次数
        BTN_FLOAT_ACCOUNTCENTER(0),
        // 浮窗活动按钮点击次数
        BTN_FLOAT_ACT(1),

        BTN_FLOAT_GIFT(2),
        // 浮窗VIP特权点击次数
        BTN_FLOAT_VIP(3),
        // 登陆界面的用手机一键登陆按钮点击次数
        BTN_LOGIN_USEPHONE(4),
        // 登陆界面的用游戏账号登陆按钮点击次数
        BTN_LOGIN_USENAME(5),
        // 注册界面的用手机快速注册按钮点击次数
        BTN_REGIST_USEPHONE(6),
        // 注册界面的用游戏账号注册按钮点击次数
        BTN_REGIST_USENAME(7),

        // 第一次使用
        FIRSTRUN(8),

        //新首页悬浮球<--美化*移动---可点击区域--->
        //悬浮球点击
        BTN_FLOAT_HOME(9),
        //点击签到下载深渊游戏
        HOME_SIGN_DOWNLOAD(10),
        //更多礼包按钮
        HOME_GIFT_MORE(11),
        //领取礼包按钮
        HOME_GIFT_GET(12),
        //更多福利券按钮
        HOME_VOUCHER_MORE(13),
        //选择福利券列表项
        HOME_VOUCHER_CLICK(14),
        //更多游戏按钮
        HOME_GAME_MORE(15),
        //立即下载游戏
        HOME_GAME_DOWNLOAD(16),
        //悬浮球---福利币下载引导
        DIALOG_FLB_DOWNLOAD(17),
        //下载福利币
        DOWNLOAD_FLB(18),
        //更多活动按钮
        HOME_ACTIVITY_MORE(19),
        //活动列表项
        HOME_ACTIVITY_CLICK(20),
        //隐藏福利币
        DOWNLOAD_FLB_HIDE(21),
        //隐藏福利币成功
        DOWNLOAD_FLB_HIDE_SUCCESS(22),
        //安装福利币
        DOWNLOAD_FLB_HIDE_INSTALL(23),
        //悬浮球tip取消
        HOME_TIP_CANCEL(24),
        //支付页选择福利券确定
        SELECT_VOUCHER(25),
        //从福利券提示框跳转我的福利券
        MYVOUCHER_SHOW_FROM_VOUCHERTIP(26),
        //福利券提示框展示
        VOUCHERTIP_SHOW(27);

        private int value;

        UserAct(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

    }

    // 锐云用户行为item:值代表锐云反馈的用户行为itemid
    public enum ReyunUserAct {
        // 登录按钮
        BTN_LOGIN("event_loginBtn"),
        // 注册按钮
        BTN_REGIST("event_accountRegBtn"),
        // 忘记密码按钮
        BTN_FINDPWD("event_pwdFindBtn"),
        // 忘记密码 下一步 按钮
        BTN_FINDPWD_USERNAME_NEXT("event_userNameFindPwd_nextBtn"),
        // 手机号找回密码 提交 按钮
        BTN_FINDPWD_TEL("event_telFindPwdBtn"),
        // 结果页 记住密码 按钮
        BTN_FINDBACK("event_rememberBtn"),
        //忘记密码手机找回下一步
        BTN_FINDPWD_TEL_NEXT("event_telFindPwd_nextBtn"),
        // 游戏账号注册页面提交注册按钮
        BTN_REGIST_USERNAME("event_userNameReg_regBtn"),
        // 注册页切换手机
        BTN_SWITCH_TEL("event_btn_switch_tel"),
        // 注册完成点击使用登录按钮
        BTN_REGIST_LOGIN_USERNAME("event_regist_login_username"),

        //快速注册初始界面
        BTN_REGIST_FAST("event_regist_fast"),
        //手机注册页面提交注册按钮
        BTN_REGIST_TEL_COMMIT("event_useTelRegBtn"),
        //注册切换账号注册
        BTN_SWITCH_USERNAME("event_switch_username"),
        //手机注册完成登录
        BTN_REGIST_TEL_LOGIN("event_reigst_tel_login"),

        //一键注册页点击提交注册
        BTN_REGIST_FAST_COMMIT("event_oneKeyReg_regBtn"),
        //一键注册使用账号登录取消
        BTN_REGIST_FAST_CANCEL_LOGIN("event_reigst_fast_cancel_login"),
        //一键注册,游戏账号登录
        BTN_REGIST_FAST_SUCCESS_LOGIN("event_regist_fast_success_login"),
        //实名认证点击完成
        BTN_REALNAME_COMMIT("event_realName_completeBtn"),
        //实名认证页面关闭
        BTN_REALNAME_CLOSE("event_realName_closeBtn"),

        //悬浮球<--美化*移动---可点击区域--->
        BTN_FLOAT_CLICK("event_assistantClick"),
        //点击退出按钮
        EVENT_LOGOUT("event_logoutBtn"),
        //点击充值
        EVENT_PAYVIEW("event_view_pay"),
        //点击福利券
        BTN_PAY_MYVOUCHER("event_pay_myvoucher"),
        //点选福利券
        BTN_PAY_SELECTVOUCHER("event_pay_myvoucher_select"),
        //点击找回用户名
        BTN_FINDACCOUNT("event_findaccount"),
        //点击提交找回
        BTN_FINDACC_COMMIT("event_findaccount_commit"),
        //点击返回按钮
        BTN_FINDACC_BACK("event_findaccount_back"),
        //换个游戏账号
        BTN_FINDACC_RESEND("event_findaccount_resend"),
        //重新登陆
        BTN_FINDACC_RELOGIN("event_findaccount_relogin"),
        //一键注册快捷页
        BTN_REGIST_FAST_SCREEN("event_regist_fast_screen");
        /**
         * This string is the event id passed to ReYunUtil.setEvent by saveReyunAct.
         */
        private String value;

        ReyunUserAct(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

    }

}
