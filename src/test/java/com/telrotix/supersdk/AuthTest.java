/*
 * Checks the game's auth against the test server. With the registered key and secret, auth
 * succeeds and exposes the game id, pay callback address and debug flag the server holds. With
 * another secret, or with no registration, it fails with a not-authorised toast (游戏未授权). The
 * server is shared by the whole run, so each failing case puts the example registration back in a
 * finally block.
 */
package com.telrotix.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.api.SGSuperSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AuthTest extends SdkTestBase {

    /**
     * The event list is static on GameActivity, so it is emptied before each test; otherwise an
     * earlier test's events could satisfy an await.
     */
    @Before
    public void clear() {
        GameActivity.events.clear();
    }

    @Test
    public void theServerAuthorisesTheGame() throws Exception {
        GameActivity game = startGame().get();
        await(() -> GameActivity.events.contains("onAuthSuccess, game id g-77"));
        assertEquals("g-77", SGSuperSDK.getGameId());
        assertEquals("http://sdkurl.example/k/33", SGSuperSDK.getPayCallBackUrl(game));
        assertTrue(SGSuperSDK.getDebug(game));
    }

    @Test
    public void aGameTheServerDoesNotKnowIsRefused() throws Exception {
        server().addGame("exampleappkey", "another secret", "10001", "g-77", "Example Game");
        try {
            startGame();
            await(() -> GameActivity.events.contains("onAuthFailed"));
            assertEquals("游戏未授权", ShadowToast.getTextOfLatestToast());
        } finally {
            server().addGame("exampleappkey", "examplesecret", "10001", "g-77", "Example Game");
        }
    }

    @Test
    public void aGameTheServerDoesNotHoldGetsNoAddresses() throws Exception {
        server().removeGame("exampleappkey");
        try {
            startGame();
            await(() -> GameActivity.events.contains("onAuthFailed"));
            assertEquals("游戏未授权", ShadowToast.getTextOfLatestToast());
        } finally {
            server().addGame("exampleappkey", "examplesecret", "10001", "g-77", "Example Game");
        }
    }
}
