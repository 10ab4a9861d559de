package com.telrotix.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.plugin.FengWo2SDKPlugin;

/**
 * The outer host framework's game Activity: it creates the SDK plugin as the framework would,
 * forwards the lifecycle, starts the login, and hands the game's role, purchase, account switch
 * and exit to the plugin.
 */
public class HostActivity extends Activity {

    public FengWo2SDKPlugin plugin;

    /** Whether the plugin told the host that the SDK has exited. */
    public boolean sdkExited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plugin = new FengWo2SDKPlugin(this);
        plugin.onCreate(this);
        plugin.login(this);
    }

    private final GameInfo role = new GameInfo("9", "Server Nine", "r-9", "Knight", "30");

    public void enterServer() {
        plugin.onSubmitGameInfo(role);
    }

    /** The game server's pay data for one purchase. */
    public void buy(String serverPayData) {
        plugin.pay(this, new PayParams(serverPayData));
    }

    public void switchAccount() {
        plugin.logout(this);
    }

    @Override
    public void onBackPressed() {
        plugin.exit(this, role, new IExitGameListener() {
            @Override
            public void onSdkExit() {
                sdkExited = true;
                System.out.println("[host] onSdkExit");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugin.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugin.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugin.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        plugin.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        plugin.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        plugin.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugin.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin.onActivityResult(this, requestCode, resultCode, data);
    }
}
