/*
 * Drives the account centre through its real panels. Each test authorises the example game, logs
 * in a fresh account created on the shared test server, opens the centre from a float-logo button
 * and works the panels by resource name. Views are found with find(name, false), so hidden views
 * count and taps go through performClick. Most steps then await a server or view state rather than
 * asserting at once. Fresh numbers and names keep tests from meeting each other's accounts on the
 * server, which lives for the whole run.
 */
package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.SdkTestBase;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.zalrezo.sguo.sdk.base.LoadingDialog;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.service.PushMsgService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.UserCentre;
/** The account centre, opened from the float logo after a login through the panels. */
public class AccountCentreTest extends SdkTestBase {

    /**
     * Added to the clock in fresh, so two calls within the same microsecond still give different
     * values.
     */
    private static int accounts;

    @Before
    public void authorise() throws Exception {
        // Emptied first, so the await below cannot be met by the previous test's auth event.
        GameActivity.events.clear();
        game = startGame().get();
        await(() -> GameActivity.events.contains("onAuthSuccess, game id g-77"));
    }

    /** A phone number, or an account name, that no other test uses. */
    private static String fresh(String prefix) {
        // Microseconds from nanoTime plus the counter, kept to seven digits. Example: 123456789012
        // with the counter at 0 gives 6789012, so fresh("1375") returns 13756789012, an
        // eleven-digit phone number.
        return prefix + String.format("%07d", (System.nanoTime() / 1000 + accounts++) % 10000000);
    }

    /**
     * Looks the name up through ResourceHelper under the given root, so it works on list rows and
     * the logo as well as on panels.
     */
    private View panelView(View root, String name) {
        return ResourceHelper.getInstance(game).getWidgetView(root, name);
    }


    /**
     * Hidden views count here, unlike the base class's text, which waits for a shown view.
     */
    private String panelText(String name) {
        return ((TextView) find(name, false)).getText().toString();
    }

    private void panelType(String name, String text) throws InterruptedException {
        await(() -> find(name, false) != null);
        ((TextView) find(name, false)).setText(text);
    }

    /**
     * Idles the main looper after the click, so work the click posted has run before the next
     * step.
     */
    private void panelClick(String name) throws InterruptedException {
        await(() -> find(name, false) != null);
        find(name, false).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitText(String name, String text) throws InterruptedException {
        await(() -> find(name, false) != null && text.equals(panelText(name)));
    }

    /**
     * showedToast matches any toast since the last reset, so a toast quickly followed by another
     * is still seen; the base class's awaitToast checks only the latest.
     */
    private void awaitShownToast(String text) throws InterruptedException {
        await(() -> ShadowToast.showedToast(text));
    }

    /** Whether a view in the tree is so. */
    private static boolean any(View v, Predicate<View> so) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (any(((ViewGroup) v).getChildAt(i), so)) {
                return true;
            }
        }
        return v != null && so.test(v);
    }

    /** Whether the newest dialog shows the text. */
    private static boolean shows(String text) {
        // Only the latest dialog is searched, and only shown TextViews with exactly that text
        // match.
        return any(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** Whether a red dot shows in the view's tree. */
    private static boolean badge(View v) {
        return any(v, b -> b instanceof BadgeView && b.getVisibility() == View.VISIBLE);
    }

    private static UserCentre.Account phoneAccount() {
        // server is the base class's static field, set by server() during the @Before startGame.
        // No user name is given, so login goes through the phone panel.
        return server.userCentre.addAccount(null, fresh("1375"), "secret1");
    }

    private static UserCentre.Account namedAccount() {
        // No phone is given, so login switches to the account panel and the safety tab shows no
        // bound phone.
        return server.userCentre.addAccount(fresh("acct"), null, "secret1");
    }

    /** Logs in through the phone panel, or through the account panel when the account has no phone. */
    private UserCentre.Account login(UserCentre.Account account, String password) throws Exception {
        // find returns null when the showing panel has no such switch, so the tap is skipped then;
        // accounts with a phone never switch.
        if (find("cyjh_pay_login_textview_account", false) != null && account.phone == null) {
            panelClick("cyjh_pay_login_textview_account");
        }
        panelType("cyjh_pay_login_accout_ed", account.phone == null ? account.username : account.phone);
        panelType("cyjh_pay_login_pwd_ed", password);
        // Cleared just before the tap, so the await waits for this login's success event and not
        // an earlier one. It also waits for the float logo, which openCentre needs.
        GameActivity.events.clear();
        panelClick("cyjh_pay_login_login_bt");
        await(() -> GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess")) && logo() != null);
        return account;
    }

    /** Taps the float logo's user, help or message button; the account centre opens. */
    private void openCentre(String button) throws Exception {
        // The buttons sit in the logo's own view tree and are found by name under it. The floatbox
        // view marks the centre as open.
        panelView(logo(), button).performClick();
        await(() -> find("cyjh_common_floatbox", false) != null);
    }

    /** The list, once it holds the given number of rows (any number: -1) and shows them. */
    private ListView rows(String name, int count) throws InterruptedException {
        // Child rows are what callers read through getChildAt. The adapter count includes the
        // refresh lists' header and footer rows, so 20 vouchers give 22.
        await(() -> find(name, false) != null && ((ListView) find(name, false)).getAdapter() != null
                && (count < 0 ? ((ListView) find(name, false)).getChildCount() > 0
                        : ((ListView) find(name, false)).getAdapter().getCount() == count));
        return (ListView) find(name, false);
    }

    /** Runs the unread-count service the SDK started last, as the system would; it asks the server. */
    private void runPushService() throws InterruptedException {
        Intent started = shadowOf(game.getApplication()).getNextStartedService();
        while (shadowOf(game.getApplication()).peekNextStartedService() != null) {
            started = shadowOf(game.getApplication()).getNextStartedService();
        }
        assertEquals(PushMsgService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand runs the service as the system would, with flags 0 and
        // start id 1.
        Robolectric.buildService(PushMsgService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void logoButtonsOpenTheCentreOnTheirTab() throws Exception {
        UserCentre.Account account = login(phoneAccount(), "secret1");
        // The user button opens the account tab, shows the phone as the account name, and removes
        // the logo until the centre is left.
        openCentre("cyjh_pay_logo_user_bt");
        assertEquals(account.phone, panelText("cyjh_pay_showaccount_tv"));
        assertEquals(View.VISIBLE, find("cyjh_account_parent", false).getVisibility());
        assertNull(logo());
        panelClick("cyjh_pay_return");
        assertNotNull(logo());

        // The help and message buttons each open their own tab and hide the previously shown one.
        openCentre("cyjh_pay_logo_help_bt");
        assertEquals(View.VISIBLE, find("sg_help_content_ly", false).getVisibility());
        assertEquals(View.GONE, find("cyjh_account_parent", false).getVisibility());
        panelClick("cyjh_pay_return");

        openCentre("cyjh_pay_logo_msg_bt");
        assertEquals(View.VISIBLE, find("cyjh_user_msg_lv", false).getVisibility());
        assertEquals(View.GONE, find("sg_help_content_ly", false).getVisibility());
    }

    /** Asks for an SMS code to the phone, reads it there and sends it. */
    private void sendSmsCode(String phone) throws InterruptedException {
        // The server records the code it sends for each phone; the test reads it there as the user
        // would read the SMS.
        panelClick("cyjh_phone_check_code_request_bt");
        await(() -> server.registration.smsCode(phone) != null);
        panelType("cyjh_check_code_input_et", server.registration.smsCode(phone));
        panelClick("cyjh_phone_check_commit_tv");
    }

    /** Security: the old phone's code, then the new phone's code, bind the new phone at the server. */
    @Test
    public void changingTheBoundPhoneVerifiesTheOldOneFirst() throws Exception {
        UserCentre.Account account = login(phoneAccount(), "secret1");
        String oldPhone = account.phone;
        String newPhone = fresh("1376");
        openCentre("cyjh_pay_logo_user_bt");
        panelClick("cyjh_account_safe_bt");
        awaitText("sg_pay_phone_num", oldPhone);
        assertEquals("已绑定", panelText("cyjh_phone_binding_status_tv"));
        panelClick("cyjh_modify_phonenum");
        // The old phone is verified first, and its number is shown rather than typed.
        panelClick("cyjh_check_tel_bt");
        assertEquals(oldPhone, panelText("cyjh_phone_tv"));
        sendSmsCode(oldPhone);

        // The await marks that the old phone's check has passed before the new number is typed.
        await(() -> find("cyjh_phonenum_ly", false) != null && find("cyjh_phonenum_ly", false).getVisibility() == View.GONE);
        panelType("cyjh_phonenum_input_et", newPhone);
        sendSmsCode(newPhone);
        // The server updates the account object itself, so the new binding is read from that
        // object.
        await(() -> newPhone.equals(account.phone));
        // Success returns to the account tab: the safety button is back and the binding status
        // view is gone.
        await(() -> find("cyjh_account_safe_bt", false) != null && find("cyjh_phone_binding_status_tv", false) == null);
    }

    /** Security with no phone bound: the password check comes first, then the binding. */
    @Test
    public void bindingAPhoneChecksThePasswordFirst() throws Exception {
        UserCentre.Account account = login(namedAccount(), "secret1");
        String phone = fresh("1377");
        openCentre("cyjh_pay_logo_user_bt");
        assertEquals(account.username, panelText("cyjh_pay_showaccount_tv"));
        panelClick("cyjh_account_safe_bt");
        // An account without a phone shows 未绑定, meaning not bound.
        awaitText("cyjh_phone_binding_status_tv", "未绑定");
        panelClick("cyjh_modify_phonenum");
        // The old-password field is the check asked for first; the phone input appears only after
        // it.
        panelType("cyjh_modify_oldpwd_et", "secret1");
        panelClick("cyjh_modify_commit_bt");
        await(() -> find("cyjh_phonenum_input_et", false) != null);
        panelType("cyjh_phonenum_input_et", phone);
        sendSmsCode(phone);
        await(() -> phone.equals(account.phone));
    }

    /** Logs out from the account centre; the login panel shows again. */
    private void logout() throws Exception {
        // Opens the centre only if the logout button is not already present, so the helper works
        // from inside or outside the centre.
        if (find("cyjh_logout_bt", false) == null) {
            openCentre("cyjh_pay_logo_user_bt");
        }
        panelClick("cyjh_logout_bt");
        await(() -> find("cyjh_pay_login_login_bt", false) != null);
    }

    @Test
    public void passwordChangedWithTheOldPasswordLogsIn() throws Exception {
        UserCentre.Account account = login(namedAccount(), "secret1");
        openCentre("cyjh_pay_logo_user_bt");
        panelClick("cyjh_modify_pwd_bt");
        // A wrong old password gets a verification-failed toast, and the same field stays for
        // another try.
        panelType("cyjh_modify_oldpwd_et", "wrong1");
        panelClick("cyjh_modify_commit_bt");
        awaitShownToast("原密码校验失败，请重试");
        panelType("cyjh_modify_oldpwd_et", "secret1");
        panelClick("cyjh_modify_commit_bt");
        // After the right old password, the same field, with new tips, takes the new password.
        awaitText("cyjh_person_input_tips", "请输入新密码");
        panelType("cyjh_modify_oldpwd_et", "secret2");
        panelClick("cyjh_modify_commit_bt");
        awaitShownToast("密码修改成功");

        logout();
        panelType("cyjh_pay_login_accout_ed", account.username);
        panelType("cyjh_pay_login_pwd_ed", "secret1");
        panelClick("cyjh_pay_login_login_bt");
        // After the change, the old password is refused with a wrong-password toast and the new
        // one logs in.
        awaitShownToast("密码错误");
        login(account, "secret2");
    }

    @Test
    public void passwordChangedByTheBoundPhonesCodeLogsIn() throws Exception {
        UserCentre.Account account = login(phoneAccount(), "secret1");
        openCentre("cyjh_pay_logo_user_bt");
        panelClick("cyjh_modify_pwd_bt");
        // Chooses verification by the bound phone instead of the old password.
        panelClick("cyjh_check_tel_bt");
        // With no network the code check is cancelled, and its wait dialog goes.
        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the commit must still close its loading dialog; the await checks
        // that none is left showing before the network is restored.
        shadowOf(network).setActiveNetworkInfo(null);
        panelType("cyjh_check_code_input_et", "1234");
        panelClick("cyjh_phone_check_commit_tv");
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        shadowOf(network).setActiveNetworkInfo(online);
        panelClick("cyjh_phone_check_code_request_bt");
        await(() -> server.registration.smsCode(account.phone) != null);
        // A code that was never sent is refused with a wrong-code toast before the real code is
        // typed.
        panelType("cyjh_check_code_input_et", "000000");
        panelClick("cyjh_phone_check_commit_tv");
        awaitShownToast("验证码错误");
        panelType("cyjh_check_code_input_et", server.registration.smsCode(account.phone));
        panelClick("cyjh_phone_check_commit_tv");
        awaitText("cyjh_person_input_tips", "请输入新密码");
        panelType("cyjh_modify_oldpwd_et", "secret3");
        panelClick("cyjh_modify_commit_bt");
        awaitShownToast("密码修改成功");

        logout();
        login(account, "secret3");
    }

    /** The chooser offers the phone only, so the e-mail check opens from its hidden button. */
    @Test
    public void emailCheckSendsTheMailAndWaitsForItsLink() throws Exception {
        UserCentre.Account account = phoneAccount();
        // Giving the account an e-mail on the server makes the e-mail check possible.
        account.email = fresh("m") + "@example.com";
        login(account, "secret1");
        openCentre("cyjh_pay_logo_user_bt");
        panelClick("cyjh_account_safe_bt");
        awaitText("sg_pay_phone_num", account.phone);
        panelClick("cyjh_modify_phonenum");
        // performClick runs the listener even on a GONE view.
        assertEquals(View.GONE, find("cyjh_check_email_bt", false).getVisibility());
        panelClick("cyjh_check_email_bt");
        assertEquals(account.email, panelText("cyjh_emaill_view_tv"));
        panelClick("cyjh_email_check_commit_bt");
        awaitShownToast("邮件已发送，请登录邮箱查收");
        // Before the mail's link is followed, the check is refused with a not-yet-verified toast.
        panelClick("cyjh_email_check_commit_tv");
        awaitShownToast("尚未完成邮箱验证，请完成后重试");
        // Reset so that the zero count below covers only the check after the link.
        ShadowToast.reset();
        server.accountCentre.followMailLink(account);
        panelClick("cyjh_email_check_commit_tv");
        // Waits for two logged requests under that path, then idles so that any toast the second
        // check caused would be counted; none is expected.
        await(() -> server.log.stream().filter(l -> l.startsWith("/k/46")).count() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void helpListsTheServersQuestionsAndATapShowsTheAnswer() throws Exception {
        // A fresh question, so its row can be told apart from other tests' entries.
        String question = fresh("q");
        server.accountCentre.addHelp(question, "answer of " + question);
        login(phoneAccount(), "secret1");
        openCentre("cyjh_pay_logo_help_bt");
        ListView help = rows("cyjh_user_help_lv", -1);
        int row = 0;
        // Scans laid-out rows until the title matches; rows(..., -1) has already waited for
        // children to exist.
        while (!question.equals(((TextView) panelView(help.getChildAt(row), "cyjh_help_title_tv")).getText().toString())) {
            row++;
        }
        View item = help.getChildAt(row);
        assertEquals(View.GONE, panelView(item, "cyjh_help_open_layout").getVisibility());
        // A tap expands the row in place to show the answer.
        item.performClick();
        assertEquals(View.VISIBLE, panelView(item, "cyjh_help_open_layout").getVisibility());
        assertEquals("answer of " + question, ((TextView) panelView(item, "cyjh_help_content_tv")).getText().toString());
    }

    @Test
    public void openingAMessageMarksItReadAndTheBadgesFollow() throws Exception {
        UserCentre.Account account = phoneAccount();
        server.accountCentre.addMessage(account, "first", "text one");
        server.accountCentre.addMessage(account, "second", "text two");
        login(account, "secret1");
        // No badge right after login: the count comes from the push service, which the test runs
        // by hand.
        assertFalse(badge(logo()));
        runPushService();
        await(() -> badge(logo()));

        openCentre("cyjh_pay_logo_msg_bt");
        ListView messages = rows("cyjh_user_msg_lv", 2);
        assertTrue(badge(find("cyjh_mycount_pay_nav", false)));
        // The newest message is listed first.
        assertEquals("second", ((TextView) panelView(messages.getChildAt(0), "cyjh_msg_title_tv")).getText().toString());
        for (int i = 0; i < 2; i++) {
            messages.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, panelView(messages.getChildAt(i), "cyjh_msg_content_tv").getVisibility());
            // A local copy for the lambdas. Each opened message lowers the server's unread count
            // by one and hides its row's unread icon.
            int read = i + 1;
            await(() -> server.accountCentre.unread(account) == 2 - read);
            await(() -> panelView(messages.getChildAt(read - 1), "cyjh_msg_unread_iv").getVisibility() == View.GONE);
            // Rerunning the service after each read refreshes the unread count behind the badges.
            runPushService();
        }
        await(() -> !badge(find("cyjh_mycount_pay_nav", false)));
        panelClick("cyjh_pay_return");
        // Back in the game, the logo's badge is gone once both messages are read.
        assertFalse(badge(logo()));
    }

    @Test
    public void rechargeRecordsOfOneSevenAndThirtyOneDays() throws Exception {
        UserCentre.Account account = phoneAccount();
        server.accountCentre.addRecord(account, 6, 1, 3);
        server.accountCentre.addRecord(account, 30, 10, 5);
        server.accountCentre.addRecord(account, 98, 9, 20);
        server.accountCentre.addRecord(account, 328, 6, 40);
        login(account, "secret1");
        openCentre("cyjh_pay_logo_user_bt");
        panelClick("cyjh_topup_recard_bt");
        // The default view shows the no-data text for these records. The week tab lists two
        // records with 6.0 first; the month tab lists three, the third paid by voucher (代金券).
        await(() -> shows("这个页面暂无数据"));
        panelClick("cyjh_one_week_tag");
        assertEquals("6.0", ((TextView) panelView(rows("cyjh_recard_list_lv", 2).getChildAt(0), "cyjh_amount_tv")).getText().toString());
        assertFalse(shows("这个页面暂无数据"));
        panelClick("cyjh_one_month_tag");
        ListView records = rows("cyjh_recard_list_lv", 3);
        assertEquals("代金券", ((TextView) panelView(records.getChildAt(2), "cyjh_pay_method_tv")).getText().toString());
    }

    private static void pull(ListView list) {
        // Down at y 10 and up at y 300 is a 290-pixel drag, more than RefreshListView's 100-pixel
        // pull distance. onTouchEvent is called directly, so no touch dispatch is involved.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void vouchersListUsableAndUnusableRefreshAndLoadMore() throws Exception {
        UserCentre.Account account = phoneAccount();
        // Twenty usable vouchers fill one page of 20, so the list keeps offering more; the expired
        // one goes to the other tab.
        for (int i = 0; i < 20; i++) {
            server.pay.addVoucher(account, "v" + i, "10", true);
        }
        server.pay.addVoucher(account, "old", "5", false);
        login(account, "secret1");
        openCentre("cyjh_pay_logo_user_bt");
        panelClick("cyjh_account_vouchers_bt");
        // 22 rows: 20 vouchers plus the refresh list's header and footer.
        ListView usable = rows("cyjh_my_voucher_gridView_use", 22);
        awaitText("cyjh_my_voucher_use", "可使用(20)");
        awaitText("cyjh_my_voucher_nouse", "已失效(1)");

        server.pay.addVoucher(account, "new", "20", true);
        // Pulling refreshes from page one, so the counter picks up the voucher added since the
        // first load.
        pull(usable);
        awaitText("cyjh_my_voucher_use", "可使用(21)");
        // Selecting near the end and idling lays out the last rows. The scroll-idle call then
        // finds the footer visible and loads the next page, which holds the 21st voucher, giving
        // 23 rows.
        usable.setSelection(usable.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) usable).onScrollStateChanged(usable, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        rows("cyjh_my_voucher_gridView_use", 23);

        panelClick("cyjh_my_voucher_nouse");
        assertEquals(View.VISIBLE, find("cyjh_my_voucher_layout_nouse", false).getVisibility());
        // One expired voucher gives 3 rows with the header and footer.
        rows("cyjh_my_voucher_gridView_nouse", 3);
    }

    @Test
    public void noVouchersLinksToCustomerService() throws Exception {
        login(phoneAccount(), "secret1");
        openCentre("cyjh_pay_logo_user_bt");
        panelClick("cyjh_account_vouchers_bt");
        // With no vouchers, the usable tab shows its empty view, whose tap in the empty state goes
        // to the click listener.
        await(() -> find("cyjh_my_voucher_gridView_empty_use", false) != null
                && find("cyjh_my_voucher_gridView_empty_use", false).getVisibility() == View.VISIBLE);
        panelClick("cyjh_my_voucher_gridView_empty_use");
        await(() -> find("cyjh_advert_wb", false) != null);
        // The web view loads the customer-service address the test server serves.
        assertEquals(StubServer.HOST + StubServer.address(99997),
                shadowOf((WebView) find("cyjh_advert_wb", false)).getLastLoadedUrl());
    }

    @Test
    public void logoutFromTheCentreTellsTheGameAndShowsTheLogin() throws Exception {
        login(phoneAccount(), "secret1");
        logout();
        // The game's logout event reports the login panel as shown.
        assertTrue(GameActivity.events.contains("onLogout, login shown true"));
        assertFalse(SGSuperSDK.isLogin());
        assertNull(logo());
        // A second account logs in within the same process, and the centre shows its name, not the
        // first account's.
        UserCentre.Account named = login(namedAccount(), "secret1");
        openCentre("cyjh_pay_logo_user_bt");
        assertEquals(named.username, panelText("cyjh_pay_showaccount_tv"));
    }

    @Test
    public void anEndedSessionLogsTheUserOut() throws Exception {
        UserCentre.Account account = login(phoneAccount(), "secret1");
        // Opening the centre after the server ends the sessions leads the SDK to log out. It tells
        // the game with login shown false and says the login has expired.
        server.userCentre.endSessions(account);
        openCentre("cyjh_pay_logo_msg_bt");
        await(() -> GameActivity.events.contains("onLogout, login shown false"));
        assertFalse(SGSuperSDK.isLogin());
        assertNull(logo());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
