package com.telrotix.supersdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrotix.example.GameActivity;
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
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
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

    /** A view of the panel showing now, looked up by name as the SDK does. */
    protected View view(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        return ResourceHelper.getInstance(RuntimeEnvironment.getApplication()).getWidgetView(panel, name);
    }

    /** Types into the login panel showing now and taps its login button. */
    protected void enter(String account, String password) {
        ((TextView) view("cyjh_pay_login_accout_ed")).setText(account);
        ((TextView) view("cyjh_pay_login_pwd_ed")).setText(password);
        view("cyjh_pay_login_login_bt").performClick();
    }

    protected static boolean loggedIn() {
        return GameActivity.events.stream().anyMatch(e -> e.startsWith("onLoginSuccess"));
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
        GameActivity.events.clear();
        UserCentre.Account account = server().userCentre.addAccount(null, phone, "secret1");
        startGame();
        await(() -> GameActivity.events.contains("onAuthSuccess, game id g-77"));
        enter(phone, "secret1");
        await(SdkTestBase::loggedIn);
        return account;
    }
}
