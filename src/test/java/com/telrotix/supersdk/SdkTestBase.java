package com.telrotix.supersdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrotix.example.GameActivity;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.logo.LogoFloatView;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.UserCentre;
/**
 * Runs the SDK as the example game joins it, against the stand-in server, which starts once for
 * the whole test run and holds the example game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected static StubServer server;

    protected static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer().start();
            server.addGame("exampleappkey", "examplesecret", "10001", "g-77", "Example Game");
        }
        return server;
    }

    /**
     * The SDK's classes outlive a test in Robolectric's sandbox, while each test is a new start of
     * the app: their singletons, panels, contexts and lists go, as in a new process.
     */
    @After
    public void endProcess() throws Exception {
        File classes = new File("target/classes");
        endProcess(classes, classes.getPath().length() + 1);
    }

    private void endProcess(File dir, int root) throws Exception {
        for (File file : dir.listFiles()) {
            String path = file.getPath();
            if (file.isDirectory()) {
                endProcess(file, root);
            } else if (path.endsWith(".class")) {
                String name = path.substring(root, path.length() - 6).replace(File.separatorChar, '.');
                for (Field field : Class.forName(name, false, getClass().getClassLoader()).getDeclaredFields()) {
                    int mod = field.getModifiers();
                    Class<?> type = field.getType();
                    if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || type.isPrimitive() || type.isArray()
                            || type == String.class || type == android.os.Handler.class) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (Collection.class.isAssignableFrom(type)) {
                        if (field.get(null) != null) {
                            ((Collection<?>) field.get(null)).clear();
                        }
                    } else {
                        field.set(null, null);
                    }
                }
            }
        }
        // The float logo's states start unshown.
        Field logoState = OverlayManager.class.getDeclaredField("state");
        logoState.setAccessible(true);
        logoState.setInt(null, -1);
        OverlayManager.fromStatus = -1;
    }

    /** Runs the main looper until the condition holds, while the SDK's tasks work. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The example game's Activity, once started, and its lifecycle. */
    protected GameActivity game;

    protected ActivityController<GameActivity> gameController;

    /** Starts the example game's Activity, which begins with auth. */
    protected ActivityController<GameActivity> startGame() throws Exception {
        server();
        gameController = Robolectric.buildActivity(GameActivity.class).setup();
        game = gameController.get();
        return gameController;
    }

    /** Starts (or restarts) the game, which authorises and opens the login panel. */
    protected GameActivity launch() throws Exception {
        GameActivity.events.clear();
        GameActivity started = startGame().get();
        await(() -> GameActivity.events.contains("onAuthSuccess, game id g-77"));
        return started;
    }

    /** The shown view of that name in the newest showing panel that has one, or null. */
    protected View find(String name) {
        return find(name, true);
    }

    /** The view of that name in the newest showing panel that has one (shown, if asked), or null. */
    protected View find(String name, boolean shownOnly) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                View v = ResourceHelper.getInstance(RuntimeEnvironment.getApplication())
                        .getWidgetView(dialogs.get(i).getWindow().getDecorView(), name);
                if (v != null && (v.isShown() || !shownOnly)) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits, the clock running on, until a showing panel has the view, as the SDK looks it up. */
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

    /** A view of an SDK activity, by the name the code uses. */
    protected View view(Activity activity, String name) {
        return ResourceHelper.getInstance(activity).getWidgetView(activity.getWindow().getDecorView(), name);
    }

    protected String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    /** The activity of this type that the SDK starts next, as the system would create it. */
    protected <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Logs in from the login panel showing now. */
    protected void login(String account, String password) throws InterruptedException {
        type("cyjh_pay_login_accout_ed", account);
        type("cyjh_pay_login_pwd_ed", password);
        click("cyjh_pay_login_login_bt");
    }

    protected void awaitLogin() throws InterruptedException {
        await(() -> GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess")));
    }

    /** The float logo in the window manager, or null. */
    protected LogoFloatView logo() {
        ShadowWindowManagerImpl windows = Shadow.extract(game.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        for (View v : windows.getViews()) {
            if (v instanceof LogoFloatView) {
                return (LogoFloatView) v;
            }
        }
        return null;
    }

    protected boolean logoShown() {
        return logo() != null;
    }

    /** Starts the game, which authorises and opens the login panel, and logs in a new phone account. */
    protected UserCentre.Account startAndLogIn(String phone) throws Exception {
        UserCentre.Account account = server().userCentre.addAccount(null, phone, "secret1");
        launch();
        login(phone, "secret1");
        awaitLogin();
        return account;
    }
}
