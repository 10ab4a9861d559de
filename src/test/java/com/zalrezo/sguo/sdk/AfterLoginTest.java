/*
 * Covers what follows a successful login: the prompt to bind a phone for accounts without one, the
 * adverts and their click reports, the image loader serving one picture to two views, and the
 * anti-addiction page for marked accounts. Tests seed accounts and adverts on the test server and
 * log in through the panel. They then watch views, the server's records and the activities the
 * game starts.
 */
package com.zalrezo.sguo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zalrezo.sguo.sdk.activity.AntiAddictionWebActivity;
import com.zalrezo.sguo.sdk.dialog2.ImageLoader;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import stubserver.Registration;
import stubserver.StubServer;
import stubserver.UserCentre;

public class AfterLoginTest extends PanelTest {

    @Test
    public void anAccountWithNoPhoneIsAskedToBindOne() throws Exception {
        Registration server = server().registration;
        // A null phone gives an account with no bound phone, which is what brings up the bind
        // prompt after login.
        UserCentre.Account account = server().userCentre.addAccount("player601", null, "pwd601");
        click("cyjh_pay_login_textview_account");
        login("player601", "pwd601");
        awaitLogin();
        click("cyjh_fasten_tel_layout");
        type("cyjh_pay_fasten_tel_ed", "13800000601");
        click("cyjh_pay_fasten_get_checkcode");
        await(() -> server.smsCode("13800000601") != null);
        type("cyjh_pay_fasten_checkcode_ed", server.smsCode("13800000601"));
        click("cyjh_pay_fasten_bt");
        awaitToast("手机绑定成功");
        // The server's own account record now holds the bound phone.
        assertEquals("13800000601", account.phone);

        // A fresh launch logs in with the saved details; after three seconds of main-looper time
        // the bind prompt must stay absent, as the account now has a phone.
        game = launch();
        click("cyjh_pay_login_login_bt");
        awaitLogin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(find("cyjh_fasten_tel_layout"));
    }

    @Test
    public void advertsShowTheirPicturesAndReportClicks() throws Exception {
        Registration server = server().registration;
        server().userCentre.addAccount("player701", "13800000701", "pwd701");
        server().userCentre.addAdvert(2, "ad71", "left", server.putImage("ad71.bmp"), StubServer.HOST + "/ad/71", "1", "p71");
        server().userCentre.addAdvert(2, "ad72", "right", server.putImage("ad72.bmp"), StubServer.HOST + "/ad/72", "2", "p72");
        try {
            login("13800000701", "pwd701");
            awaitLogin();
            ImageView left = (ImageView) view("cyjh_advert_image_left");
            ImageView right = (ImageView) view("cyjh_advert_image_right");
            await(() -> left.getDrawable() instanceof BitmapDrawable && right.getDrawable() instanceof BitmapDrawable);

            left.performClick();
            // The click on the left advert is reported as "ad71 p71 1 2": its name, its last
            // argument, its "1" and the 2 it was added with.
            await(() -> server.clicks.contains("ad71 p71 1 2"));
            // The click also loads the advert's link in the panel's web view.
            assertEquals(StubServer.HOST + "/ad/71", shadowOf((WebView) view("cyjh_advert_wb")).getLastLoadedUrl());
        } finally {
            // Adverts are cleared in finally, so they do not show for later tests' logins even
            // when an assertion here fails.
            server.clearAdverts();
        }
    }

    /** Two views that ask one loader for the same picture while it loads another both get it. */
    @Test
    public void twoViewsOfOnePictureBothGetIt() throws Exception {
        StubServer server = server();
        CountDownLatch held = new CountDownLatch(1);
        // Requests for /img/held block on the latch, keeping the loader busy with that picture
        // until countDown.
        server.on("/img/held", p -> {
            held.await();
            return "";
        });
        String url = server.registration.putImage("ad73.bmp");
        ImageLoader loader = new ImageLoader();
        ImageView first = new ImageView(game), second = new ImageView(game);
        loader.display(new ImageView(game), StubServer.HOST + "/img/held", null);
        // The held request in the server log shows the loader is mid-download before the two views
        // ask for the shared picture.
        await(() -> server.log.stream().anyMatch(l -> l.startsWith("/img/held")));
        loader.display(first, url, null);
        loader.display(second, url, null);
        // Releasing the held picture lets the loader go on; both views must end with a bitmap.
        held.countDown();
        await(() -> first.getDrawable() instanceof BitmapDrawable && second.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anAccountMarkedForAntiAddictionGetsItsPageUntilItGoesBack() throws Exception {
        UserCentre.Account account = server().userCentre.addAccount("player801", "13800000801", "pwd801");
        server().registration.markAntiAddiction(account);
        login("13800000801", "pwd801");
        awaitLogin();
        // Logging in a marked account starts AntiAddictionWebActivity from the game.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(AntiAddictionWebActivity.class.getName(), started.getComponent().getClassName());

        AntiAddictionWebActivity page = Robolectric.buildActivity(AntiAddictionWebActivity.class, started).setup().get();
        WebView web = (WebView) ResourceHelper.getInstance(page).getWidgetView(page.getWindow().getDecorView(), "cyjh_pay_wb");
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads the server's address(73) with a query; fetching that URL returns HTML
        // naming the account and calling sguo.jsBack().
        assertTrue(url.startsWith(StubServer.HOST + StubServer.address(73) + "?"));
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("player801") && html.contains("sguo.jsBack()"));
        }
        ((AntiAddictionWebActivity) shadowOf(web).getJavascriptInterface("sguo")).jsBack();
        assertTrue(page.isFinishing());
    }
}
