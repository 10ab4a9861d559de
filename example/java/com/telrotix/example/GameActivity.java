package com.telrotix.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrotix.supersdk.api.SGSuperSDK;
import com.telrotix.supersdk.callback.SGLogoutCallBack;
import com.beltato.supersdk.model.UserInfo;
import com.telrotix.supersdk.callback.SGAuthCallBack;
import com.telrotix.supersdk.callback.SGLoginCallBack;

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

    static void print(String line) {
        events.add(line);
        System.out.println("[game] " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SGSuperSDK.onCreate(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("screenType", "2");
        params.put("swichAccount", "true");
        SGSuperSDK.auth(this, params, new SGAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                print("onAuthSuccess, game id " + SGSuperSDK.getGameId());
                login();
            }

            @Override
            public void onAuthFailed() {
                print("onAuthFailed");
            }
        });
    }

    void login() {
        SGSuperSDK.registerLogoutCallBack(new SGLogoutCallBack() {
            @Override
            public void onLogout(boolean hasCallLogin) {
                print("onLogout, login shown " + hasCallLogin);
            }
        });
        SGSuperSDK.login(this, new SGLoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                print("onLoginSuccess, openid " + userInfo.getOpenid() + ", token " + userInfo.getToken());
                SGSuperSDK.showFloatView(GameActivity.this);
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
