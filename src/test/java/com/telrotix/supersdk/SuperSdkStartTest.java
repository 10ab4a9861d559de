/*
 * Checks SDK set-up that needs no login: the values read at application start, launch parameters
 * passed to auth that replace some of them, and the crash handler that writes a log file and then
 * ends the process. None of these tests starts the example game's Activity.
 */
package com.telrotix.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.support.CrashHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.security.Permission;
import java.util.HashMap;

public class SuperSdkStartTest extends SdkTestBase {

    @Test
    public void appStartReadsTheGameConfig() {
        // Only the application has been created when these are read, so the crash handler and the
        // config values come from application start.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("Example Game", SGSuperSDK.getGameName());
        assertEquals(1, SGSuperSDK.getScreenType());
        assertTrue(SGSuperSDK.getFullScreen());
        assertEquals("sguo", SGSuperSDK.getDeepChannel());
        assertEquals("example-channel", SGSuperSDK.getNextChannel());
        assertEquals("example", SGSuperSDK.getOtherParam());
        assertTrue(SGSuperSDK.getSwichAccount());
    }

    @Test
    public void launchParamsOverrideTheConfig() throws Exception {
        server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameName", "Launched");
        params.put("screenType", "2");
        params.put("fullScreen", "false");
        params.put("swichAccount", "false");
        // The getters are read straight after auth returns, without waiting for its callbacks, so
        // the parameters take effect before any server reply. The app id is not among the
        // parameters and keeps its configured value.
        SGSuperSDK.auth(activity, params, new SGAuthCallBack() {
            public void onAuthSuccess() {
            }

            public void onAuthFailed() {
            }
        });
        assertEquals("Launched", SGSuperSDK.getGameName());
        assertEquals(2, SGSuperSDK.getScreenType());
        assertFalse(SGSuperSDK.getFullScreen());
        assertFalse(SGSuperSDK.getSwichAccount());
        assertEquals("10001", SGSuperSDK.getAppId());
    }

    @Test
    public void anUncaughtExceptionWritesTheCrashLog() {
        // The log goes to external storage, which must report mounted for the folder below to
        // receive it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "SGSuperSDK/Crash");
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so this manager can be installed and later replaced.
        // checkExit turns the handler's System.exit into a SecurityException, which keeps the test
        // JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom", new ArithmeticException("root cause")));
        } catch (SecurityException exited) {
            // The message carries the status the handler exited with; 1 is expected.
            assertEquals("exit 1", exited.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        File[] logs = folder.listFiles();
        assertEquals(1, logs.length);
        // Exactly one file, named crash_ followed by the date as yyyy-MM-dd, an underscore, the
        // time as HH-mm-ss, and .log.
        assertTrue(logs[0].getName().matches("crash_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.log"));
    }
}
