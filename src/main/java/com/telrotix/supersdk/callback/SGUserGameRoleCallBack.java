/*
 * Two no-argument methods that tell the implementer whether a game role call succeeded or failed.
 */
package com.telrotix.supersdk.callback;

public interface SGUserGameRoleCallBack {
    void onGameRoleSuccess();

    void onGameRoleFailed();
}
