/*
 * Logs a phone account into the example game and checks what happens afterwards: the role reports
 * that reach the server, the float logo's response to the home key and the lifecycle, exit, the
 * signed OAuth page address, and the user, session and game ids. Each test starts with
 * startAndLogIn, which also makes sure the shared server is running before roles reads its static
 * field.
 */
package com.telrotix.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beltato.supersdk.model.UpLoadData;
import com.telrotix.example.GameActivity;
import com.telrotix.supersdk.api.SGSuperSDK;
import com.telrotix.supersdk.callback.SGOauthUrlCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.UserCentre;

public class GameDataTest extends SdkTestBase {

    /** The role reports the server holds for this user id. */
    private static List<Map<String, String>> roles(String uopenid) {
        // Filters the server's recorded role reports by uopenid, so the SDK's report and the
        // channel's report, which carry different openids, can be counted apart.
        List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
        for (Map<String, String> role : server.gameData.roles) {
            if (uopenid.equals(role.get("uopenid"))) {
                mine.add(role);
            }
        }
        return mine;
    }

    @Test
    public void theRoleReachesTheServerOnce() throws Exception {
        UserCentre.Account account = startAndLogIn("13900000001");
        // The example game reports its role after login: the super SDK and the channel each.
        await(() -> roles(account.sdkOpenid).size() == 1 && roles(account.openid).size() == 1);
        Map<String, String> role = roles(account.sdkOpenid).get(0);
        assertEquals("s1", role.get("gameserver"));
        assertEquals("Hero", role.get("rolename"));
        assertEquals("12", role.get("rolelevel"));
        assertEquals("Example Game", role.get("gamename"));
        // Entering the server again must not add a report. The count is taken now and compared
        // after half a second and an idle main looper.
        int reports = server().gameData.roles.size();
        game.enterServer();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reports, server().gameData.roles.size());
        HashMap<String, String> levelUp = new HashMap<String, String>();
        levelUp.put("serverID", "s1");
        levelUp.put("roleName", "Hero");
        levelUp.put("roleLevel", "13");
        // The keys serverID, roleName and roleLevel arrive at the server as gameserver, rolename
        // and rolelevel. Level 13 adds a second report after the first one at level 12.
        SGSuperSDK.setUserGameRole(game, levelUp);
        await(() -> roles(account.sdkOpenid).size() == 2);
        assertEquals("13", roles(account.sdkOpenid).get(1).get("rolelevel"));
        // The cast selects the UpLoadData overload. Null data is refused with a toast (收集数据不能传空)
        // rather than sent.
        SGSuperSDK.upLoadUserGameData(game, (UpLoadData) null, 6);
        assertEquals("收集数据不能传空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAndTheLifecycleReachTheChannel() throws Exception {
        startAndLogIn("13900000002");
        // The home-key broadcast, with reason homekey, hides the float logo; pause followed by
        // resume shows it again.
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logoShown());
        gameController.pause().resume();
        assertTrue(logoShown());
        game.onBackPressed();
        assertTrue(GameActivity.events.contains("exitSuccess"));
        assertTrue(game.isFinishing());
        assertFalse(logoShown());
    }

    @Test
    public void theOauthPageAddressIsSigned() throws Exception {
        UserCentre.Account account = startAndLogIn("13900000003");
        List<String> heard = new ArrayList<String>();
        // Registered before getOauthUrl, so both the success and the failure land in the heard
        // list.
        SGSuperSDK.setGetOauthUrlcalback(new SGOauthUrlCallBack() {
            public void onSuccess(String url) {
                heard.add(url);
            }

            public void onFailed() {
                heard.add("failed");
            }
        });
        SGSuperSDK.getOauthUrl(game);
        await(() -> heard.size() == 1);
        assertTrue(heard.get(0), heard.get(0).startsWith("http://sdkurl.example/oauth?devicetype=android&imei="));
        assertTrue(heard.get(0).contains("&openid=" + account.sdkOpenid + "&token=" + account.sdkToken + "&sign="));
        // Another secret for the same key makes the second request fail. The finally block
        // restores the secret for later tests on the shared server.
        server().addGame("exampleappkey", "another secret", "10001", "g-77", "Example Game");
        try {
            SGSuperSDK.getOauthUrl(game);
            await(() -> heard.size() == 2);
            assertEquals("failed", heard.get(1));
        } finally {
            server().addGame("exampleappkey", "examplesecret", "10001", "g-77", "Example Game");
        }
    }

    @Test
    public void theIdsAreTheUsersAndTheGames() throws Exception {
        UserCentre.Account account = startAndLogIn("13900000004");
        assertEquals(account.userid, SGSuperSDK.getUserId());
        assertEquals(account.accesstoken, SGSuperSDK.getSessionId());
        assertEquals("g-77", SGSuperSDK.getGameId());
        List<Looper> ran = new ArrayList<Looper>();
        // runOnMainThread is called from a worker thread. After join, idling the main looper runs
        // the posted task, which records the looper it ran on.
        Thread worker = new Thread(() -> SGSuperSDK.runOnMainThread(() -> ran.add(Looper.myLooper())));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper(), ran.get(0));
    }
}
