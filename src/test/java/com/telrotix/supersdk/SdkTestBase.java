package com.telrotix.supersdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrotix.example.GameActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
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

    /** Starts the example game's Activity, which begins with auth. */
    protected static ActivityController<GameActivity> startGame() throws Exception {
        server();
        return Robolectric.buildActivity(GameActivity.class).setup();
    }
}
