package com.telrotix.supersdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.support.NetAddressStore;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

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

    /** Runs the main looper until the condition holds, while the SDK's tasks work. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the example game's Activity, which begins with auth. */
    protected static ActivityController<GameActivity> startGame() throws Exception {
        server();
        // Each test has a new Application, but both SDKs' address stores keep the preferences of
        // the first one they saw: they start again, as in a new process.
        for (Field store : new Field[]{NetAddressStore.class.getDeclaredField("instance"),
                NetAddressUriSetting.class.getDeclaredField("mInstance")}) {
            store.setAccessible(true);
            store.set(null, null);
        }
        return Robolectric.buildActivity(GameActivity.class).setup();
    }
}
