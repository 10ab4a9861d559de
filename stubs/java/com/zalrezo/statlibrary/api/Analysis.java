package com.zalrezo.statlibrary.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside statistics SDK, which no registry serves: it logs the game that
 * started it.
 */
public final class Analysis {

    private Analysis() {
    }

    public static void initStatSDK(String gameName, String gameId, String deepChannel, String jarVersion,
                                   Context context, String appKey, String appId, String appVersion) {
        Log.i("Analysis", "stats started: game " + gameName + " (" + gameId + "), channel " + deepChannel
                + ", app " + appId + " " + appVersion);
    }

}
