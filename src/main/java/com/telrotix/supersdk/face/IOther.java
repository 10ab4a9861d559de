/*
 * Extends SguoActivityListener with getters for session, user and game identifiers, a release
 * call, and an exit-game call that reports through SGExitCallBack.
 */
package com.telrotix.supersdk.face;

import android.app.Activity;

import com.telrotix.supersdk.callback.SGExitCallBack;
import com.telrotix.supersdk.callback.SguoActivityListener;

public interface IOther extends SguoActivityListener {

    public String getSessionId();

    public String getUserId();

    public String getGameId();

    public void release();

    public void exitGame(Activity activity, SGExitCallBack sgExitCallBack);

}
