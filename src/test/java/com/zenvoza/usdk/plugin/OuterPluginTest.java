/*
 * Runs the super SDK inside a host framework, with HostApplication as the Robolectric application,
 * and checks what the host sees through its plugin. That covers start-up, login and token
 * verification, role reports, account switch, exit and pay results. Most tests add an account to
 * the stub server, start the host Activity, log in through the login dialog, and wait for the
 * plugin's loginUser before going on. The host's purchase opens the pay centre. The stubbed Alipay
 * PayTask answers unpaid unless a test sets the next result, and that is how the three pay
 * outcomes are produced.
 */
package com.zenvoza.usdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.telrotix.example.HostActivity;
import com.telrotix.example.HostApplication;
import com.telrotix.supersdk.SdkTestBase;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.telrotix.supersdk.support.CrashHandler;
import com.zenvoza.usdk.api.GameInfo;
import com.zalrezo.sguo.sdk.activity.PayCenterActivity;
import com.zalrezo.sguo.sdk.activity.RechargeSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.UserCentre;

/** The outer host framework runs the super SDK through the two plugins. */
@Config(application = HostApplication.class)
public class OuterPluginTest extends SdkTestBase {

    /**
     * Set by logIn, and used by every test that logs in through the host.
     */
    private HostActivity host;

    /** The host starts its game Activity, whose plugin authorises and opens the login panel. */
    private UserCentre.Account logIn(String phone) throws Exception {
        UserCentre.Account account = server().userCentre.addAccount(null, phone, "secret1");
        // Builds the host Activity and runs it through setup, which starts its plugin's
        // authorisation.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The login panel is the dialog this waits for.
        await(() -> ShadowDialog.getLatestDialog() != null);
        login(phone, "secret1");
        return account;
    }

    @Test
    public void theApplicationPluginStartsTheSdk() {
        // Starting the application plugin installed the SDK's crash handler as the default one and
        // loaded the game's name.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("Example Game", SGSuperSDK.getGameName());
    }

    @Test
    public void loginIsVerifiedByTheHost() throws Exception {
        UserCentre.Account account = logIn("13700000001");
        await(() -> host.plugin.loginUser != null);
        // The host's user id is "0_" followed by the account's SDK openid.
        assertEquals("0_" + account.sdkOpenid, host.plugin.loginUser.getUserId());
        assertEquals(host.plugin.loginUser, host.plugin.getCurrentUser());
    }

    @Test
    public void aTokenTheServerDidNotIssueFailsTheLogin() throws Exception {
        server().userCentre.addAccount(null, "13700000002", "secret1");
        // A bare Activity is enough, because the plugin is built directly and not through the
        // host.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A host whose token check carries another token than the one the server issued.
        FengWo2SDKPlugin forging = new FengWo2SDKPlugin(activity) {
            @Override
            public TokenVerifyResponse tokenVerify(android.app.Activity activity, String userId,
                                                   java.util.Hashtable<String, Object> params) {
                // Replaces the token the server issued, so the server's check must reject it.
                params.put("token", "forged");
                return super.tokenVerify(activity, userId, params);
            }
        };
        forging.login(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        login("13700000002", "secret1");
        await(() -> forging.loginFailedMsg != null);
        // The failure message is "invalid token", and no user is logged in.
        assertEquals("令牌无效", forging.loginFailedMsg);
        assertNull(forging.loginUser);
    }

    @Test
    public void theGameInfoReachesTheServer() throws Exception {
        UserCentre.Account account = logIn("13700000003");
        await(() -> host.plugin.loginUser != null);
        host.enterServer();
        // Entering the server sends a role report for the account, named Knight.
        await(() -> roleOf(account.sdkOpenid) != null);
        assertEquals("Knight", roleOf(account.sdkOpenid).get("rolename"));
        // Each level the host gives reaches the server.
        for (String level : new String[]{"44", "45"}) {
            host.plugin.onSubmitGameInfo(new GameInfo("12", "Dragon Isle", "r-5", "Mage Ayla", level));
            // Waits for each level in turn, so the report for 45 must replace the one for 44.
            await(() -> level.equals(roleOf(account.sdkOpenid).get("rolelevel")));
        }
    }

    /** The user's latest role report. */
    private static Map<String, String> roleOf(String uopenid) {
        Map<String, String> latest = null;
        // The last matching entry in the list wins, and the result is null when the user has none.
        for (Map<String, String> role : server.gameData.roles) {
            if (uopenid.equals(role.get("uopenid"))) {
                latest = role;
            }
        }
        return latest;
    }

    @Test
    public void logoutRestartsTheGame() throws Exception {
        logIn("13700000004");
        await(() -> host.plugin.loginUser != null);
        // Switching the account logs the user out and restarts the game.
        host.switchAccount();
        assertTrue(!SGSuperSDK.isLogin());
        assertNull(host.plugin.getCurrentUser());
        // The plugin reports event type 23 and shows "account switched, about to restart the
        // game".
        assertEquals(23, host.plugin.eventType);
        assertTrue(host.plugin.shownMsgs.contains("切换账号成功，准备重启游戏~"));
        // 1.5 s of looper time lets the delayed restart run, which finishes the activities, kills
        // the process and schedules an alarm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(host.plugin.finishAllActivitysCalled);
        assertTrue(host.plugin.killProcessCalled);
        AlarmManager alarms = (AlarmManager) host.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void exitReachesTheHostsListener() throws Exception {
        logIn("13700000005");
        await(() -> host.plugin.loginUser != null);
        // Pressing back exits the SDK. The host's listener is told, and the activities are
        // finished and the process killed.
        host.onBackPressed();
        assertTrue(host.sdkExited);
        assertTrue(host.plugin.finishAllActivitysCalled);
        assertTrue(host.plugin.killProcessCalled);
    }

    /** The pay centre for the host's purchase, once the server's pay config is in. */
    private PayCenterActivity payCentre() throws Exception {
        // An order for 6 at a proportion of 10, for the Knight role on game server 9.
        host.buy("{\"amount\":6,\"gameserver\":\"9\",\"orderid\":\"cp-host\",\"rolename\":\"Knight\","
                + "\"currencyname\":\"金币\",\"proportion\":10,\"isCustomPrice\":false}");
        PayCenterActivity centre = started(PayCenterActivity.class).get();
        // The host auths with no launch params: the landscape pay centre.
        await(() -> view(centre, "sguo_pay_check_alipay").isShown());
        return centre;
    }

    @Test
    public void payResultsReachTheHost() throws Exception {
        logIn("13700000006");
        await(() -> host.plugin.loginUser != null);
        view(payCentre(), "sguo_pay_return").performClick();
        // Leaving the pay centre without paying reports "cancel" to the host.
        assertEquals("cancel", host.plugin.payResult);
        PayCenterActivity centre = payCentre();
        view(centre, "sguo_pay_now_bt").performClick();
        // The stub pay answers unpaid by default, which reaches the host as "failed".
        await(() -> "failed".equals(host.plugin.payResult));
        // Makes the next pay succeed. The success screen must then be closed before the host
        // receives "success".
        PayTask.setNextResult("9000");
        view(payCentre(), "sguo_pay_now_bt").performClick();
        view(started(RechargeSuccessActivity.class).get(), "cyjh_pay_return").performClick();
        assertEquals("success", host.plugin.payResult);
    }
}
