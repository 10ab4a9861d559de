/*
 * Drives the login panel's two recovery paths against the test server. One resets a forgotten
 * password with an SMS code sent to the bound phone. The other finds a forgotten account name by
 * phone. Each test seeds an account, types the code the server recorded for that phone, and ends
 * by logging in.
 */
package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertEquals;

import com.telrotix.example.GameActivity;

import org.junit.Test;

import stubserver.Registration;

public class AccountRecoveryTest extends PanelTest {

    @Test
    public void forgottenPasswordIsResetByTheBoundPhone() throws Exception {
        Registration server = server().registration;
        server().userCentre.addAccount("player401", "13800000401", "oldpwd401");
        click("cyjh_pay_login_forget_pwd_bt");
        type("cyjh_pay_findpwd_account_ed", "player401");
        click("cyjh_pay_findpwd_next_bt");
        click("cyjh_check_tel_bt");
        // The bound phone shows with its middle four digits masked: 13800000401 becomes
        // 138****0401.
        assertEquals("138****0401", text("cyjh_check_tel_value"));
        click("cyjh_check_get_checkcode");
        // await holds the test until the server has sent a code to that phone, so the code typed
        // next is the real one.
        await(() -> server.smsCode("13800000401") != null);
        type("cyjh_check_checkcode_ed", server.smsCode("13800000401"));
        click("cyjh_check_tel_commit");
        type("cyjh_pay_findpwd_pwd_ed", "newpwd401");
        click("cyjh_complete_check_bt");
        awaitToast("密码修改成功，请重新登录");

        // The old password must now be refused, which proves the reset reached the server's
        // account.
        login("13800000401", "oldpwd401");
        awaitToast("密码错误");
        login("13800000401", "newpwd401");
        awaitLogin();
    }

    @Test
    public void forgottenAccountIsFoundByPhone() throws Exception {
        Registration server = server().registration;
        server().userCentre.addAccount("player501", "13800000501", "pwd501");
        click("cyjh_pay_login_forget_account_bt");
        click("cyjh_check_tel_bt");
        type("cyjh_pay_reg_accout_ed", "13800000501");
        click("cyjh_pay_reg_get_checkcode");
        await(() -> server.smsCode("13800000501") != null);
        type("cyjh_pay_reg_checkcode_ed", server.smsCode("13800000501"));
        click("cyjh_check_email_commit");
        assertEquals("player501", text("cyjh_pay_find_success_username"));
        click("cyjh_pay_find_success_complete_bt");
        login("13800000501", "pwd501");
        awaitLogin();
    }
}
