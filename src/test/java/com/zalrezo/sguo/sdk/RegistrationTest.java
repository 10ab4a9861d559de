/*
 * Drives the SDK's register panel through each way of signing up against the stub server, and
 * checks that each one ends in a login. The tests click and type into views by their resource
 * names, then wait for toasts or for the login. The server's registration object hands back the
 * SMS and captcha codes it issued, so a test can enter either the right code or a code that is
 * sure to be wrong. The captcha test turns on a server flag and clears it in a finally block. A
 * last test checks that releasing all panels removes the register panel.
 */
package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Registration;

public class RegistrationTest extends PanelTest {

    @Test
    public void phoneRegistrationWithItsSmsCodeLogsIn() throws Exception {
        Registration server = server().registration;
        // Registers phone 101 beforehand so that the panel refuses to send it a code.
        server().userCentre.addAccount(null, "13800000101", "taken1");
        click("cyjh_pay_login_register_bt");
        type("cyjh_pay_reg_accout_ed", "13800000101");
        click("cyjh_pay_reg_get_checkcode");
        awaitToast("该手机号已注册");
        // The code button stays disabled after the refusal, and 61 s of main-looper time is enough
        // for it to become usable again.
        assertFalse(view("cyjh_pay_reg_get_checkcode").isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(view("cyjh_pay_reg_get_checkcode").isEnabled());

        type("cyjh_pay_reg_accout_ed", "13800000102");
        click("cyjh_pay_reg_get_checkcode");
        awaitToast("验证码已发送，请注意查收");
        // Reads the SMS code the server issued for phone 102, so the test can enter it later.
        String code = server.smsCode("13800000102");
        type("cyjh_pay_reg_password_ed", "secret2");
        // Picks a code that cannot match the issued one: if the server sent "123456" this types
        // "654321", and otherwise it types "123456".
        type("cyjh_pay_reg_checkcode_ed", code.equals("123456") ? "654321" : "123456");
        click("cyjh_pay_reg_bt");
        awaitToast("短信验证码错误");
        // No account came of it: the right code still registers the phone.
        type("cyjh_pay_reg_checkcode_ed", code);
        click("cyjh_pay_reg_bt");
        awaitLogin();
    }

    @Test
    public void accountNameRegistrationLogsIn() throws Exception {
        click("cyjh_pay_login_register_bt");
        click("cyjh_pay_reg_account");
        type("cyjh_pay_reg_accout_ed", "player201");
        type("cyjh_pay_reg_password_ed", "secret201");
        click("cyjh_pay_reg_bt");
        awaitLogin();
    }

    @Test
    public void fastRegistrationShowsTheAccountSavesItAndEntersTheGame() throws Exception {
        click("cyjh_pay_login_register_bt");
        click("cyjh_pay_reg_fast");
        type("cyjh_register_pwd_ed", "secret202");
        click("cyjh_complete_register_bt");
        // Fast registration fills the login panel with the new account name, which starts with
        // "sg", and with the chosen password.
        assertTrue(text("cyjh_pay_account_ed").startsWith("sg"));
        assertEquals("secret202", text("cyjh_pay_password_ed"));

        click("cyjh_reg_screenshot_save");
        assertEquals("截图已保存到图库中", ShadowToast.getTextOfLatestToast());
        // The saved screenshot is the first insert into the content resolver, and it goes to the
        // external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(game.getContentResolver()).getInsertStatements().get(0).getUri());
        click("cyjh_login_game_bt");
        awaitLogin();
    }

    @Test
    public void theCaptchaTheServerAsksForCompletesTheRegistration() throws Exception {
        Registration server = server().registration;
        // With this flag set, the server asks for a captcha before it completes the registration.
        server.askCaptcha = true;
        try {
            click("cyjh_pay_login_register_bt");
            click("cyjh_pay_reg_account");
            type("cyjh_pay_reg_accout_ed", "player301");
            type("cyjh_pay_reg_password_ed", "secret301");
            click("cyjh_pay_reg_bt");
            assertTrue(drawsPicture(view("cyjh_checkview")));
            String first = server.captcha(PayConstants.IMEI);

            click("cyjh_refresh_checkview");
            // Waits until the server has issued a different captcha for this device, which proves
            // the refresh fetched a new one.
            await(() -> !first.equals(server.captcha(PayConstants.IMEI)));
            // Enters the stale first code, so the check must fail.
            type("cyjh_check_code_et", first);
            click("cyjh_complete_check_bt");
            awaitToast("验证码校验失败");
            // A failed check makes the server issue a new captcha, so the next line reads it again
            // instead of reusing the old one.
            assertNotEquals(first, server.captcha(PayConstants.IMEI));
            type("cyjh_check_code_et", server.captcha(PayConstants.IMEI));
            click("cyjh_complete_check_bt");
            awaitLogin();
        } finally {
            // Clears the flag even if an assertion failed, because it stays set on the server
            // object.
            server.askCaptcha = false;
        }
    }

    /** Releasing the panels, as a login or the web pay's end does, closes the register panel too. */
    @Test
    public void releasingThePanelsClosesTheRegisterPanel() throws Exception {
        click("cyjh_pay_login_register_bt");
        // Confirms the register panel is showing before the release.
        view("cyjh_pay_reg_accout_ed");
        DialogManager2.getInstance().releaseAll();
        // Runs the work the release posted to the main looper before the test looks for the view.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find("cyjh_pay_reg_accout_ed", false));
    }

    /** Whether the captcha view draws a code's picture (else it writes its placeholder). */
    private static boolean drawsPicture(View checkView) {
        Bitmap target = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        checkView.draw(new Canvas(target));
        // Robolectric's shadow bitmap records in its description what was drawn onto it, and a
        // drawn bitmap adds a line starting with "Bitmap". Text written alone does not match.
        return shadowOf(target).getDescription().contains("\nBitmap");
    }
}
