package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.SdkTestBase;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.zalrezo.sguo.sdk.logo.LogoFloatView;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.UserCentre;

public class LoginTest extends SdkTestBase {

    private GameActivity game;

    @Before
    public void authorise() throws Exception {
        GameActivity.events.clear();
        game = startGame().get();
        await(() -> GameActivity.events.contains("onAuthSuccess, game id g-77"));
    }

    /** A view of the panel showing now, looked up by name as the SDK does. */
    private View view(String name) {
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        return ResourceHelper.getInstance(game).getWidgetView(panel, name);
    }

    private boolean logoShown() {
        ShadowWindowManagerImpl windows = Shadow.extract(game.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        for (View v : windows.getViews()) {
            if (v instanceof LogoFloatView) {
                return true;
            }
        }
        return false;
    }

    private void enter(String account, String password) {
        ((TextView) view("cyjh_pay_login_accout_ed")).setText(account);
        ((TextView) view("cyjh_pay_login_pwd_ed")).setText(password);
        view("cyjh_pay_login_login_bt").performClick();
    }

    @Test
    public void phoneLoginReachesTheGame() throws Exception {
        UserCentre.Account account = server().userCentre.addAccount(null, "13800000001", "secret1");
        enter("13800000001", "secret1");
        await(() -> GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess")));
        assertEquals("onLoginSuccess, openid " + account.sdkOpenid + ", token " + account.sdkToken,
                GameActivity.events.get(GameActivity.events.size() - 1));
        assertTrue(SGSuperSDK.isLogin());
        assertTrue(logoShown());
    }
}
