/*
 * Drives the SDK the way a game would. onCreate runs the SDK's onCreate and then auth; a
 * successful auth registers a logout callback and starts login; a successful login shows the float
 * view and reports the role through enterServer. Every callback goes through print, which appends
 * to the shared events list and echoes to standard output, so a run leaves an ordered record of
 * what the game heard. Each lifecycle method, plus onNewIntent and onActivityResult, calls super
 * first and then the SDK method of the same name. Back presses and purchases are handed to the SDK
 * with callbacks.
 */
package com.telrotix.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrotix.supersdk.api.SGSuperSDK;
import com.beltato.supersdk.model.UpLoadData;
import com.telrotix.supersdk.callback.SGLogoutCallBack;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.params.PayParams;
import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.callback.SGExitCallBack;
import com.telrotix.supersdk.callback.SGLoginCallBack;
import com.telrotix.supersdk.callback.SGPayCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The example game: it forwards its lifecycle to the SDK and calls the SDK as a game does,
 * printing each callback.
 */
public class GameActivity extends Activity {

    /** What the game heard from the SDK, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Records first, then prints. events is a synchronized list, so callbacks that arrive off the
     * main thread can still append to it.
     */
    static void print(String line) {
        events.add(line);
        System.out.println("[game] " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK's onCreate runs before auth, so auth, login and every later call come after it.
        // The two parameters below are passed to auth as they stand.
        SGSuperSDK.onCreate(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screenType", "2");
        params.put("swichAccount", "true");
        SGSuperSDK.auth(this, params, new SGAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                print("onAuthSuccess, game id " + SGSuperSDK.getGameId());
                // The logout callback is registered only after auth succeeds and before login
                // starts, so a logout during or after login reaches it. A failed auth leaves none
                // registered.
                SGSuperSDK.registerLogoutCallBack(new SGLogoutCallBack() {
                    @Override
                    public void onLogout(boolean hasCallLogin) {
                        print("onLogout, login shown " + hasCallLogin);
                    }
                });
                login();
            }

            @Override
            public void onAuthFailed() {
                print("onAuthFailed");
            }
        });
    }

    public void login() {
        SGSuperSDK.login(this, new SGLoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                print("onLoginSuccess, openid " + userInfo.getOpenid() + ", token " + userInfo.getToken());
                // The float view and the role report wait for a successful login; a failed or
                // canceled login only prints.
                SGSuperSDK.showFloatView(GameActivity.this);
                enterServer();
            }

            @Override
            public void onLoginFailed() {
                print("onLoginFailed");
            }

            @Override
            public void onLoginCanceled() {
                print("onLoginCanceled");
            }
        });
    }

    /** The player enters a server with a role: the game reports it. */
    public void enterServer() {
        UpLoadData role = new UpLoadData();
        role.setServerID("s1");
        role.setServerName("Server One");
        role.setRoleId("r-1");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        SGSuperSDK.upLoadUserGameData(this, role, 6);
    }

    @Override
    public void onBackPressed() {
        // The activity is not finished here. Only the SDK's exitSuccess callback calls finish, so
        // if the SDK never calls it the game stays open.
        SGSuperSDK.exitGame(this, new SGExitCallBack() {
            @Override
            public void exitSuccess() {
                print("exitSuccess");
                finish();
            }
        });
    }

    /** The game's shop: buys gold (10 a yuan) for the role on server s1. */
    public void pay(String roleName, double amount) {
        PayParams params = new PayParams();
        // Each call gets a fresh order id from the nanosecond clock, "cp" followed by the current
        // nanoTime digits, so two purchases in one run do not share an id.
        params.setOrderid("cp" + System.nanoTime());
        params.setAmount(amount);
        params.setGamename("Example Game");
        params.setRolename(roleName);
        params.setGameserver("s1");
        params.setCurrencyname("金币");
        params.setProportion(10);
        SGSuperSDK.pay(this, params, new SGPayCallBack() {
            @Override
            public void onPaySuccess() {
                print("onPaySuccess");
            }

            @Override
            public void onPayFailed() {
                print("onPayFailed");
            }

            @Override
            public void onPayCancel() {
                print("onPayCancel");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        SGSuperSDK.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SGSuperSDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SGSuperSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SGSuperSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SGSuperSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SGSuperSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SGSuperSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SGSuperSDK.onActivityResult(requestCode, resultCode, data);
    }
}
