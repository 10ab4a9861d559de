/*
 * Starts each SDK network feature by building a new request object from the given context or
 * activity and calling that request's start method. The latest request of each kind is kept in a
 * field. The two after methods chain the startup steps: once server addresses are loaded, game
 * auth runs, and once auth succeeds, the update check runs. Each after method only starts the next
 * step and passes on the context it receives.
 */
package com.telrotix.supersdk.manager;

import android.app.Activity;
import android.content.Context;

import com.telrotix.supersdk.callback.SGCreateOrderCallBack;
import com.beltato.supersdk.model.params.PayParams;
import com.telrotix.supersdk.request.CreateOrderRequest;
import com.telrotix.supersdk.request.GameAuthRequest;
import com.telrotix.supersdk.request.LoginRequest;
import com.telrotix.supersdk.request.RoleReportRequest;
import com.telrotix.supersdk.request.ServerAddressRequest;
import com.telrotix.supersdk.request.UpdateRequest;
import com.telrotix.supersdk.request.WebUrlRequest;

public final class FeatureLauncher {

    // 单例本类
    private static FeatureLauncher instance;
    // 支付处理模块
    private CreateOrderRequest payModule;
    // 角色上报模块
    private RoleReportRequest roleReportRequest;
    // 服务器地址模块
    private ServerAddressRequest serverAddressRequest;
    // 登录模块
    private LoginRequest loginRequest;
    // 页面网址模块
    private WebUrlRequest webUrlRequest;
    // 游戏认证模块
    private GameAuthRequest gameAuthRequest;
    // 更新模块
    private UpdateRequest updateRequest;

    /**
     * 私有的构造方法
     */
    private FeatureLauncher() {
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static FeatureLauncher getInstance() {
        if (instance == null) {
            instance = new FeatureLauncher();
        }
        return instance;
    }

    /**
     * 开始支付
     *
     * @param activity 支付的活动页面
     * @param params   支付参数
     * @param callback 支付回调
     */
    public final void startPay(Activity activity, PayParams params, SGCreateOrderCallBack callback) {
        // Every call builds a new request and overwrites the field, so only the latest payment
        // request stays referenced; nothing here cancels the earlier one.
        payModule = new CreateOrderRequest(activity);
        payModule.createOrder(params, callback);
    }

    /**
     * 开始调用角色上报
     *
     * @param pContext
     * @param gameserver
     * @param roleName
     * @param uopenid
     * @param roleLevel
     */
    public final void startRoleReport(Context pContext, String gameserver, String roleName, String uopenid, int roleLevel) {
        // Same pattern as startPay: a fresh request per call, with the field holding only the
        // latest.
        roleReportRequest = new RoleReportRequest(pContext);
        roleReportRequest.reportRoleInfo(gameserver, roleName, uopenid, roleLevel);
    }

    /**
     * 开始调用服务器地址接口
     *
     * @param context
     */
    public final void startServerAddressRequest(Context context) {
        serverAddressRequest = new ServerAddressRequest(context);
        serverAddressRequest.requestServerAddresses();
    }

    /**
     * 开始调用用登陆接口
     *
     * @param pContext
     */
    public final void startLogin(Context pContext, String account, String token) {
        loginRequest = new LoginRequest(pContext);
        loginRequest.login(account, token);
    }

    /**
     * 开始调用用游戏认证接口
     *
     * @param pContext
     */
    public final void startGameAuth(Context pContext) {
        gameAuthRequest = new GameAuthRequest(pContext);
        gameAuthRequest.startAuth();
    }

    /**
     * 开始调用用页面网址接口
     *
     * @param pContext
     */
    public final void startWebUrlRequest(Context pContext) {
        webUrlRequest = new WebUrlRequest(pContext);
        webUrlRequest.requestSignedUrl();
    }

    /**
     * 检测更新
     */
    public final void startUpdateCheck(Context pContext) {
        updateRequest = new UpdateRequest(pContext);
        updateRequest.requestUpdate();
    }

    /**
     * 地址加载完成后进行游戏认证
     */
    public final void afterAddressesLoaded(Context pContext) {
        // Startup order: startServerAddressRequest, then afterAddressesLoaded starts game auth,
        // then afterAuthSuccess starts the update check.
        startGameAuth(pContext);
    }

    /**
     * 游戏认证成功后检测更新
     */
    public final void afterAuthSuccess(Context pContext) {
        // Runs with whatever context the caller passes, not with the one stored in SdkCore.
        startUpdateCheck(pContext);
    }
}
