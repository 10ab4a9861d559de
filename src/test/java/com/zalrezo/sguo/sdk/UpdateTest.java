/*
 * Checks the update prompt shown after the game authorises, and the channel SDK's own update
 * check, against files the stub server publishes. Each test starts from a reset state on Wi-Fi,
 * publishes a version with a 1.5 MB file, starts the game and waits for the auth event. It then
 * taps through the update panels by view name. Downloads are stalled by holding the server's file
 * response, so progress, pause, cancel and a ranged resume can be seen before the file completes.
 * Finished files are compared byte for byte with the published ones, and the install is checked
 * through the started intent and the killed process.
 */
package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltato.download.BaseDownloadStateFactory.State;
import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.SdkTestBase;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.download.model.DownloadButton;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The update check after auth, and the channel SDK's own: prompt, download, progress, install. */
public class UpdateTest extends SdkTestBase {

    /**
     * 1536 × 1024 = 1,572,864 bytes, which the prompt shows as "(1MB)".
     */
    private static final int SIZE = 1536 * 1024;

    @Before
    public void newStartOnWifi() {
        // Each test is a fresh start of the game: no one logged in, no update panels left.
        UserUtil.setLoginResult(null);
        // Dismisses the common dialog and releases all panels, so that no prompt from an earlier
        // test is found by name.
        com.telrotix.supersdk.manager.DialogManager.getInstance().dismissCommonDialog();
        DialogManager2.getInstance().releaseAll();
        GameActivity.events.clear();
        // Robolectric's network is mobile data, where the prompt first asks whether to use it.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network with subtype 0.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void startAndAuthorise() throws Exception {
        game = startGame().get();
        // Authorisation has finished once the game has recorded this event.
        await(() -> GameActivity.events.contains("onAuthSuccess, game id g-77"));
    }

    /** Publishes the game's version with a 1.5 MB file at the path; returns the file. */
    private static byte[] publish(String version, String path) throws Exception {
        byte[] apk = new byte[SIZE];
        // The fixed seed gives the same random bytes on every run. Random content lets a byte
        // comparison catch truncated or misplaced data.
        new java.util.Random(7).nextBytes(apk);
        server().updateFiles.publish("exampleappkey", version, path, apk);
        return apk;
    }

    /** Taps a view once its panel has faded in and listens. */
    private void tap(String name) throws Exception {
        await(() -> find(name, false) != null);
        // One second of looper time lets the panel's fade-in end before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(name, false).performClick();
        // Runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownText(String name) {
        View v = find(name, false);
        // Returns null when the view is not shown.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private int checksAnswered() {
        // Counts the server's log entries for the update check path. The trailing space keeps a
        // path such as "/k/230" from matching.
        return (int) server.log.stream().filter(l -> l.startsWith("/k/23 ")).count();
    }

    /** Starts the game while the server's version is the game's own (1.0.0), until its check is answered. */
    private void startOnTheSameVersion() throws Exception {
        publish("1.0.0", "/files/example-1.0.0.apk");
        int before = checksAnswered();
        startAndAuthorise();
        // Waits for a new check to be answered, then one more second of wall-clock time, so that
        // any prompt the answer would bring has had time to appear.
        await(() -> checksAnswered() > before);
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    private DownloadButton progressButton() {
        return (DownloadButton) find("kp_download_info_tv", false);
    }

    /** Once bytes arrive, with the server holding the rest, taps the view that pauses; returns the bytes kept. */
    private long pauseMidwayWith(String name, File file) throws Exception {
        // The server is holding the file, so the download has some bytes but cannot finish before
        // the tap.
        await(() -> progressButton().getState() == State.DOWNLOADING && progressButton().getDownloadInfo().getdSize() > 0);
        tap(name);
        // Releasing the hold lets the stalled request end, so that the pause can take effect.
        server.updateFiles.hold(false);
        await(() -> progressButton().getState() == State.PAUSED);
        // The paused file is partial: longer than 0 bytes and shorter than SIZE.
        assertTrue(file.length() > 0 && file.length() < SIZE);
        return file.length();
    }

    @Test
    public void aNewVersionIsDownloadedThenInstalled() throws Exception {
        byte[] apk = publish("2.0.0", "/files/example-2.0.0.apk");
        startAndAuthorise();
        await(() -> "  准备高速下载《Example Game》(1MB)".equals(shownText("kp_update_info_tv")));
        // Holding the file keeps the download between 0 and 100 percent, so a midway progress can
        // be checked.
        server.updateFiles.hold(true);
        tap("kp_start_update_tv");
        await(() -> find("kp_download_pb", false) != null && ((ProgressBar) find("kp_download_pb", false)).getProgress() > 0);
        assertTrue(((ProgressBar) find("kp_download_pb", false)).getProgress() < 100);
        server.updateFiles.hold(false);
        // The install step appears only once the download is done, and tapping it launches the
        // installer.
        tap("kp_up_step_install_tv");
        File file = new File(DialogManager2.getInstance().getDownloadInfo().getSaveDir(), "example-2.0.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(file), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The process is killed after the installer starts.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        startOnTheSameVersion();
        // With the server on the game's own version, no prompt appears.
        assertNull(find("kp_update_info_tv", false));
    }

    @Test
    public void exitPausesTheDownloadAndKillsTheProcessThenItCancelsPausesAndResumes() throws Exception {
        byte[] apk = publish("2.0.1", "/files/example-2.0.1.apk");
        startAndAuthorise();
        File file = new File(DialogManager2.getInstance().getDownloadInfo().getSaveDir(), "example-2.0.1.apk");
        server.updateFiles.hold(true);
        tap("kp_start_update_tv");
        // Stopping the download brings up the exit choice, whose exit button pauses the download
        // and kills the process.
        tap("kp_stop_down_iv");
        pauseMidwayWith("kp_esc_updata_tv", file);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        progressButton().cancel();
        // Cancelling deletes the partial file and resets the progress text to "0.00%".
        await(() -> !file.exists() && "0.00%".equals(shownText("kp_download_info_tv")));

        server.updateFiles.hold(true);
        // Tapping the progress button starts the download again from the beginning.
        tap("kp_download_info_tv");
        long kept = pauseMidwayWith("kp_download_info_tv", file);
        tap("kp_download_info_tv");
        await(() -> find("kp_up_step_install_tv", false) != null);
        // The resume asks only for the bytes after the kept part. For example, with 500000 bytes
        // kept, the log holds "Range bytes=500000-".
        assertTrue(server.log.contains("/files/example-2.0.1.apk Range bytes=" + kept + "-"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void theChannelsOwnCheckOffersAndInstallsTheUpdate() throws Exception {
        startOnTheSameVersion();
        publish("2.0.2", "/files/example-2.0.2.apk");
        // Runs the channel SDK's own update check directly, rather than the check after auth.
        ModuleManager.getInstance().startUpdate(game);
        await(() -> "  准备高速下载《Example Game》(1MB)".equals(shownText("kp_update_info_tv")));
        tap("kp_start_update_tv");
        tap("kp_up_step_install_tv");
        File file = new File(DialogManager2.getInstance().getDownloadInfo().getSaveDir(), "example-2.0.2.apk");
        assertEquals(Uri.fromFile(file), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals(SIZE, file.length());
    }
}
