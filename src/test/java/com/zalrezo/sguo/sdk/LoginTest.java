/*
 * Tests the channel login panel: phone and name logins, their refusals, the saved-account
 * drop-down, the floating logo, logout, and cancelling a login during its delay. Each test seeds
 * accounts on the test server and drives the panel by view name. It then checks the game's
 * recorded events, SGSuperSDK's login state, toasts, shown dialogs and the server's request log.
 * The string and switchPanels helpers look up resource text and pick the switch-account panels out
 * of the shown dialogs.
 */
package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.logo.LogoFloatView;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.UserCentre;

public class LoginTest extends PanelTest {

    /**
     * Looks a string resource up by name, so assertions follow the SDK's own texts.
     */
    private String string(String name) {
        return ResourceHelper.getInstance(game).getString(name);
    }

    @Test
    public void phoneLoginReachesTheGame() throws Exception {
        UserCentre.Account account = server().userCentre.addAccount(null, "13800000001", "secret1");
        login("13800000001", "secret1");
        await(() -> GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess")));
        // The game's latest event carries the openid and token the server issued for this account.
        assertEquals("onLoginSuccess, openid " + account.sdkOpenid + ", token " + account.sdkToken,
                GameActivity.events.get(GameActivity.events.size() - 1));
        assertTrue(SGSuperSDK.isLogin());
        assertTrue(logoShown());
    }

    /** The showing switch-account panels, known by their text. */
    private List<View> switchPanels() {
        List<View> panels = new ArrayList<View>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Each dialog's panel is the first child of its content frame; a TextView with the
            // switch-account text marks a switch panel.
            View content = ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            // isShowing is checked because a dialog in the list may since have been dismissed.
            if (dialog.isShowing() && content instanceof TextView
                    && string("cyjh_switch_account_text").equals(((TextView) content).getText().toString())) {
                panels.add(content);
            }
        }
        return panels;
    }

    @Test
    public void aWrongPasswordGetsTheServersMessageAndTheRightOneLogsIn() throws Exception {
        server().userCentre.addAccount(null, "13800000002", "secret2");
        login("13800000002", "wrong-password");
        // The toast shows the server's refusal text, and no login event or login state may follow.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess")));
        assertFalse(SGSuperSDK.isLogin());
        // The switch-account panel goes with the refused login's loading panel.
        login("13800000002", "secret2");
        awaitLogin();
        assertTrue(switchPanels().isEmpty());
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefusedBeforeAnyRequest() throws Exception {
        // The request count is taken first, so the last check proves that neither bad phone
        // reached the server.
        int requests = server().log.size();
        login("", "secret1");
        assertEquals(string("cyjh_msg_account_is_null"), ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused as malformed, with a message different from the empty
        // one.
        login("1380000", "secret1");
        assertEquals(string("cyjh_check_tel_valid"), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server().log.size());
    }

    /** The name panel opens with no preset values too, as the phone panel does. */
    @Test
    public void theNamePanelOpensWithoutPresetValues() throws Exception {
        view("cyjh_pay_login_textview_account");
        DialogManager2.getInstance().showAccountLoginPanel(game);
        view("cyjh_pay_login_textview_tel");
        // After the panel is reopened through DialogManager2, the name field must hold nothing.
        assertEquals("", text("cyjh_pay_login_accout_ed"));
    }

    @Test
    public void nameLoginAndTheSavedAccounts() throws Exception {
        // The second name lies inside the first.
        String[][] accounts = {{"quill99", "secret1"}, {"quill", "secret2"}};
        for (String[] account : accounts) {
            // Each account gets a name and no phone, so it logs in by name.
            server().userCentre.addAccount(account[0], null, account[1]);
        }
        List<Boolean> logouts = new ArrayList<Boolean>();
        SGSuperSDK.registerLogoutCallBack(logouts::add);
        // The panel is switched to name login once, before the loop.
        view("cyjh_pay_login_textview_account").performClick();
        for (String[] account : accounts) {
            login(account[0], account[1]);
            awaitLogin();
            // Events are cleared and the account logged out, then game.login reopens the panel for
            // the next name.
            GameActivity.events.clear();
            SGSuperSDK.logoutAccount();
            game.login();
        }
        // The logout callback hears once for each of the two accounts.
        assertEquals(2, logouts.size());
        // The name panel opens with the last account; its drop-down offers both, each with its password.
        assertEquals("quill", text("cyjh_pay_login_accout_ed"));
        for (int i = 0; i < accounts.length; i++) {
            view("cyjh_pay_login_moreaccount_bt").performClick();
            PopupWindow dropDown = shadowOf(game.getApplication()).getLatestPopupWindow();
            ListView list = (ListView) dropDown.getContentView();
            // Both saved names are listed on every opening; picking row i fills that account's
            // name and password.
            assertEquals(2, list.getAdapter().getCount());
            list.performItemClick(null, i, i);
            assertEquals(accounts[i][0], text("cyjh_pay_login_accout_ed"));
            assertEquals(accounts[i][1], text("cyjh_pay_login_pwd_ed"));
        }
    }

    @Test
    public void theFloatLogoShowsOpensAndGoesWithTheHomeKey() throws Exception {
        server().userCentre.addAccount(null, "13800000003", "secret3");
        login("13800000003", "secret3");
        awaitLogin();
        SGSuperSDK.closeFloatView(game);
        assertFalse(logoShown());
        SGSuperSDK.showFloatView(game);
        LogoFloatView logo = logo();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, which must open the logo's
        // handle.
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        View handle = ResourceHelper.getInstance(game).getWidgetView(logo, "cyjh_pay_logo_handle_view");
        assertEquals(View.VISIBLE, handle.getVisibility());
        // A close-system-dialogs broadcast with reason "homekey" is the Home key press; idling the
        // main looper delivers it before the check.
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(logoShown());
    }

    @Test
    public void logoutReachesTheGame() throws Exception {
        server().userCentre.addAccount(null, "13800000004", "secret4");
        List<Boolean> heard = new ArrayList<Boolean>();
        SGSuperSDK.registerLogoutCallBack(heard::add);
        login("13800000004", "secret4");
        awaitLogin();
        SGSuperSDK.logoutAccount();
        // Logout reaches the registered callback once, clears the login state and hides the logo.
        assertEquals(1, heard.size());
        assertFalse(SGSuperSDK.isLogin());
        assertFalse(logoShown());
    }

    @Test
    public void switchingAccountDuringTheDelayCancelsThatLogin() throws Exception {
        server().userCentre.addAccount(null, "13800000005", "secret5");
        int requests = server().log.size();
        login("13800000005", "secret5");
        // Idling runs the queued panel work, so the logging-in panel and its switch-account panel
        // show.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One switch-account panel shows beside "logging in as".
        assertEquals(1, switchPanels().size());
        switchPanels().get(0).performClick();
        // Sleeping past the login delay and then idling lets any pending login run; none may, and
        // the server log must show no new request.
        Thread.sleep(3500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess")));
        assertEquals(requests, server().log.size());
        // After the switch, the login panel's name field is empty.
        assertEquals("", ((TextView) view("cyjh_pay_login_accout_ed")).getText().toString());
    }
}
