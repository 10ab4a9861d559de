package com.zalrezo.sguo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.SdkTestBase;
import com.telrotix.supersdk.support.AppConfigStore;
import com.telrotix.supersdk.support.NetAddressStore;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.SGAppSetting;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The example game, authorised and showing the channel's login panel; its panels are driven as a
 * user drives them, by the view names the code uses, while the SDK's clock runs on.
 */
public abstract class PanelTest extends SdkTestBase {

    protected GameActivity game;

    @Before
    public void authorise() throws Exception {
        freshProcess();
        game = launch();
    }

    /**
     * The SDKs' singletons keep the Application they first met (its preferences, files, window
     * manager), as they may in one process; Robolectric makes a new Application for each test, so
     * each test starts and leaves them as a new process has them.
     */
    @After
    public void freshProcess() throws Exception {
        Object[][] singletons = {{NetAddressStore.class, "instance"}, {AppConfigStore.class, "instance"},
                {NetAddressUriSetting.class, "mInstance"}, {SGAppSetting.class, "mInstance"},
                {ResourceHelper.class, "instance"}, {ResourceHelper.class, "pluginContext"},
                {OverlayManager.class, "instance"}, {OverlayManager.class, "state"}};
        for (Object[] singleton : singletons) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) (-1) : null);
        }
    }

    /** Starts (or restarts) the game, which authorises and opens the login panel. */
    protected GameActivity launch() throws Exception {
        GameActivity.events.clear();
        GameActivity started = startGame().get();
        await(() -> GameActivity.events.contains("onAuthSuccess, game id g-77"));
        return started;
    }

    /** The view of that name in the newest showing panel that has one, or null. */
    protected View find(String name) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                View v = ResourceHelper.getInstance(game).getWidgetView(dialogs.get(i).getWindow().getDecorView(), name);
                if (v != null && v.isShown()) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits, the clock running on, until a showing panel has the view. */
    protected View view(String name) throws InterruptedException {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(name) != null;
        });
        return find(name);
    }

    protected void type(String name, String text) throws InterruptedException {
        ((TextView) view(name)).setText(text);
    }

    protected void click(String name) throws InterruptedException {
        view(name).performClick();
    }

    protected String text(String name) throws InterruptedException {
        return ((TextView) view(name)).getText().toString();
    }

    protected void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void awaitLogin() throws InterruptedException {
        await(() -> GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess")));
    }

    /** Logs in from the login panel showing now. */
    protected void login(String account, String password) throws InterruptedException {
        type("cyjh_pay_login_accout_ed", account);
        type("cyjh_pay_login_pwd_ed", password);
        click("cyjh_pay_login_login_bt");
    }
}
