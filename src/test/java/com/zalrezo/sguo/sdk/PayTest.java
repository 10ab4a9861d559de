/*
 * Covers paying from the example game. Each test logs in a fresh phone account and has the game
 * buy 60 gold for 6 yuan. It follows the pay centre through Alipay, WeChat, web pay and voucher
 * paths to the game's pay callbacks. Activities the SDK starts are taken with started or built
 * from their intents, and their results go back to the pay centre with receiveResult. The test
 * server's pay part supplies the allowed pay types and records orders and vouchers; it can also
 * mark an order paid or end a session.
 */
package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.SdkTestBase;
import com.welrovan.pay.activity.PayPlugin;
import com.welrovan.pay.activity.WapPayWebView;
import com.zalrezo.sguo.sdk.activity.PayCenterActivity;
import com.zalrezo.sguo.sdk.activity.PayWebActivity;
import com.zalrezo.sguo.sdk.activity.RechargeSuccessActivity;
import com.zalrezo.sguo.sdk.activity.SelectVouchersActivity;
import com.zalrezo.sguo.sdk.base.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import stubserver.PayServer;
import stubserver.UserCentre;

/** Pay, from the example game's shop through the pay centre to the game's callback. */
public class PayTest extends SdkTestBase {

    private UserCentre.Account account;

    @Before
    public void logIn() throws Exception {
        // The phone is built from the clock: a remainder of 12345678 gives 13912345678, so each
        // test logs in with its own account.
        account = startAndLogIn(String.valueOf(13900000000L + System.nanoTime() % 100000000L));
    }

    /** The game buys 60 gold for 6 yuan; the pay centre opens once the server's config is in. */
    private PayCenterActivity payCentre(String payTypes) throws Exception {
        // The allowed types are set before game.pay, since the pay centre takes them from the
        // server's config as it opens.
        server().pay.payTypes = payTypes;
        game.pay("hero", 6);
        PayCenterActivity centre = started(PayCenterActivity.class).get();
        // The centre counts as ready once the voucher count has arrived and the alipay or bank row
        // shows.
        await(() -> text(centre, "sguo_djq_number_tv").endsWith("张可用")
                && (view(centre, "sguo_pay_alipay_ly").isShown() || view(centre, "sguo_pay_bank_ly").isShown()));
        return centre;
    }

    private void payNow(PayCenterActivity centre, String row) {
        view(centre, row).performClick();
        view(centre, "sguo_pay_now_bt").performClick();
    }

    /** The recharge-success screen's return reaches the game's onPaySuccess. */
    private void returnFromSuccess() throws Exception {
        view(started(RechargeSuccessActivity.class).get(), "cyjh_pay_return").performClick();
        // onPaySuccess must be the game's latest event, not just one seen earlier.
        assertEquals("onPaySuccess", GameActivity.events.get(GameActivity.events.size() - 1));
    }

    private void awaitEvent(String event) throws Exception {
        await(() -> GameActivity.events.contains(event));
    }

    @Test
    public void theServersOrderOpensThePayCentreWithTheAllowedTypes() throws Exception {
        // With types 1,10,9, the alipay and WeChat rows show, the bank and scan-code rows stay
        // hidden, and the Alipay box is checked.
        PayCenterActivity centre = payCentre("1,10,9");
        PayServer.Order order = server().pay.lastOrder();
        // The order the server recorded has a cpOrderId starting with "cp" and belongs to this
        // account.
        assertTrue(order.cpOrderId.startsWith("cp"));
        assertEquals(account, order.account);
        assertEquals("购买60金币", text(centre, "sguo_pay_title_tv"));
        assertEquals("¥ 6", text(centre, "sguo_pay_price_tv"));
        assertEquals(View.VISIBLE, view(centre, "sguo_pay_alipay_ly").getVisibility());
        assertEquals(View.VISIBLE, view(centre, "sguo_pay_wexin_ly").getVisibility());
        assertEquals(View.GONE, view(centre, "sguo_pay_bank_ly").getVisibility());
        assertEquals(View.GONE, view(centre, "sguo_pay_wexin_code").getVisibility());
        assertTrue(((CompoundButton) view(centre, "sguo_pay_check_alipay")).isChecked());
        assertEquals("0张可用", text(centre, "sguo_djq_number_tv"));
        // Leaving the centre by its return button reports onPayCancel.
        view(centre, "sguo_pay_return").performClick();
        assertEquals("onPayCancel", GameActivity.events.get(GameActivity.events.size() - 1));
    }

    /** Also the example game's own pay, from its shop to onPaySuccess. */
    @Test
    public void alipayUnpaidFailsAndPaidReachesTheGame() throws Exception {
        payNow(payCentre("1,10"), "sguo_pay_alipay_ly");
        // With no result set, the first Alipay attempt ends in onPayFailed; setting 9000 as
        // PayTask's next result makes the second reach success.
        awaitEvent("onPayFailed");
        PayTask.setNextResult("9000");
        payNow(payCentre("1,10"), "sguo_pay_alipay_ly");
        returnFromSuccess();
    }

    /** The WeChat pay page's answer comes back to the pay centre as an activity result. */
    private void payByWeChat(String answer) throws Exception {
        PayCenterActivity centre = payCentre("1,10");
        // The answer the WeChat page will give is set before paying.
        PayPlugin.setNextResult(answer);
        payNow(centre, "sguo_pay_wexin_ly");
        ShadowActivity shadow = shadowOf(centre);
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it polled for.
        await(() -> (page[0] = shadow.getNextStartedActivityForResult()) != null);
        WapPayWebView web = Robolectric.buildActivity(WapPayWebView.class, page[0].intent).setup().get();
        ShadowActivity result = shadowOf(web);
        // The page's result code and intent are passed back to the pay centre, as when the page
        // finishes.
        shadow.receiveResult(page[0].intent, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void weChatUnpaidCancelsAndPaidReachesTheGame() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat present on the device.
        shadowOf(game.getPackageManager()).installPackage(weChat);
        // "NOPAY" ends in onPayCancel; "success" goes on to the recharge-success screen.
        payByWeChat("NOPAY");
        awaitEvent("onPayCancel");
        payByWeChat("success");
        returnFromSuccess();
    }

    private ActivityController<PayWebActivity> webPay(String row) throws Exception {
        // With types 6,13, the chosen row opens PayWebActivity.
        payNow(payCentre("6,13"), row);
        return started(PayWebActivity.class);
    }

    @Test
    public void webPayLoadsTheServersPageAndItsBridgeReachesTheGame() throws Exception {
        PayWebActivity web = webPay("sguo_pay_bank_ly").get();
        PayServer.Order order = server().pay.lastOrder();
        String url = shadowOf((WebView) view(web, "cyjh_pay_wb")).getLastLoadedUrl();
        assertTrue(url.startsWith("http://sdkurl.example/k/72?"));
        // The order is marked paid before the page is fetched; its HTML must show the order's
        // channelOrderId and the 6 yuan price, and call cyjh.onPaySuccess().
        server().pay.markPaid(order);
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), "UTF-8");
            assertTrue(html.contains("订单 " + order.channelOrderId + " 支付方式 2 金额 ¥6"));
            assertTrue(html.contains("cyjh.onPaySuccess()"));
        }
        ((PayWebActivity) shadowOf((WebView) view(web, "cyjh_pay_wb")).getJavascriptInterface("cyjh")).onPaySuccess();
        returnFromSuccess();

        PayWebActivity scan = webPay("sguo_pay_wexin_code").get();
        assertTrue(shadowOf((WebView) view(scan, "cyjh_pay_wb")).getLastLoadedUrl().startsWith("http://sdkurl.example/k/72?"));
        // The scan-code row loads the same server page; calling onPayFailed directly reports
        // onPayFailed to the game.
        scan.onPayFailed();
        awaitEvent("onPayFailed");

        ActivityController<PayWebActivity> closed = webPay("sguo_pay_bank_ly");
        view(closed.get(), "cyjh_pay_return").performClick();
        assertTrue(closed.get().isFinishing());
        // The finishing activity's lifecycle is run down before the check, after which onPayCancel
        // is the game's latest event.
        closed.pause().stop().destroy();
        assertEquals("onPayCancel", GameActivity.events.get(GameActivity.events.size() - 1));
    }

    /** Picks the user's one usable voucher in the pay centre. */
    private void chooseTheVoucher(PayCenterActivity centre) throws Exception {
        // The voucher count arrives from the server, so it is awaited before the voucher row is
        // opened.
        await(() -> text(centre, "sguo_djq_number_tv").equals("1张可用"));
        view(centre, "sguo_pay_voucher_ly").performClick();
        ShadowActivity.IntentForResult choice = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(SelectVouchersActivity.class.getName(), choice.intent.getComponent().getClassName());
        SelectVouchersActivity select = Robolectric.buildActivity(SelectVouchersActivity.class, choice.intent).setup().get();
        ListView list = (ListView) view(select, "cyjh_vouchers_lv");
        // The select screen's list fills from the server; clicking its one row sets the result
        // handed back to the centre.
        await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        shadowOf(centre).receiveResult(choice.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void aChosenVoucherCoversThePayAndItsCodeGoesToTheServer() throws Exception {
        String code = "V-" + account.ucuid;
        // The voucher is worth 8.3 yuan, more than the 6 yuan price.
        server().pay.addVoucher(account, code, "8.3", true);
        PayCenterActivity centre = payCentre("1,9");
        chooseTheVoucher(centre);
        // The voucher covers all 6 yuan, leaving ¥ 0, so pay now reaches success with no PayTask
        // result set.
        assertEquals("已抵用¥6.0", text(centre, "sguo_pay_voucher_use_price"));
        assertEquals("¥ 0", text(centre, "sguo_pay_totao_price"));
        view(centre, "sguo_pay_now_bt").performClick();
        returnFromSuccess();
        PayServer.Order order = server().pay.lastOrder();
        assertEquals(code, order.voucher);
        assertTrue(order.paid);
        // The 2.3 yuan left part-pay the next purchase in whole fen; Alipay pays the rest.
        PayCenterActivity next = payCentre("1,9");
        chooseTheVoucher(next);
        assertEquals("已抵用¥2.3", text(next, "sguo_pay_voucher_use_price"));
        assertEquals("¥ 3.7", text(next, "sguo_pay_totao_price"));
        PayTask.setNextResult("9000");
        view(next, "sguo_pay_now_bt").performClick();
        returnFromSuccess();
        // Amounts are in fen: 230 from the voucher and 370 paid by Alipay add up to the 600 fen
        // price.
        assertEquals("[{\"paytype\":9,\"payprice\":230,\"code\":\"" + code + "\"},{\"payprice\":370,\"paytype\":1}]",
                server().pay.lastOrder().pay);
    }

    /** The session ended while the pay centre was open: the order logs the user out, with no wait dialog left. */
    @Test
    public void anEndedSessionAtPayLogsOutAndLeavesNoWaitDialog() throws Exception {
        PayCenterActivity centre = payCentre("1,10");
        // Ending the account's sessions on the server makes the next order request come back
        // logged out.
        server().userCentre.endSessions(account);
        payNow(centre, "sguo_pay_alipay_ly");
        awaitEvent("onLogout, login shown false");
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    @Test
    public void payParamsTheSdkRefusesOpenNoPayCentre() throws Exception {
        // An empty product name and then a zero amount are each refused with onPayFailed; clearing
        // events between them makes the second await prove a second refusal.
        game.pay("", 6);
        awaitEvent("onPayFailed");
        GameActivity.events.clear();
        game.pay("hero", 0);
        awaitEvent("onPayFailed");
        // Neither refused call started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
