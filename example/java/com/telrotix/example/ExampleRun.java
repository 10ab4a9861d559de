package com.telrotix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/**
 * Runs the example game under Robolectric against the stand-in server: the host's part only
 * (the server holds the game, as the SDK's console would, and the game starts). Prints what the
 * game hears and what the SDK shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    private final Set<Object> seen = new HashSet<Object>();

    private int toasts;

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer().start();
        server.addGame("exampleappkey", "examplesecret", "10001", "g-77", "Example Game");
        try {
            watch(Robolectric.buildActivity(GameActivity.class).setup().get(), 4000);
        } finally {
            server.stop();
        }
    }

    /** The outer host framework's part: its Application and game Activity run the plugins. */
    @Test
    @Config(application = HostApplication.class)
    public void runTheOuterPlugin() throws Exception {
        StubServer server = new StubServer().start();
        server.addGame("exampleappkey", "examplesecret", "10001", "g-77", "Example Game");
        try {
            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            watch(host, 4000);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for a while, printing each toast and panel as it shows. */
    private void watch(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[sdk] toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (Fragment panel : activity.getFragmentManager().getFragments()) {
                if (seen.add(panel)) {
                    System.out.println("[sdk] panel: " + panel.getClass().getName());
                }
            }
            Thread.sleep(20);
        }
    }
}
