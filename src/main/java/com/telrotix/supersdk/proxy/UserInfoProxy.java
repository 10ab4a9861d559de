package com.telrotix.supersdk.proxy;

import android.content.Context;

import com.beltato.supersdk.model.UpLoadData;
import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.face.IGetInfo;
import com.telrotix.supersdk.manager.ComponentFactory;
import com.telrotix.supersdk.manager.FeatureLauncher;
import com.telrotix.supersdk.support.UploadCache;

import java.util.HashMap;

/**
 * The game's role data: unless it is the same as the last report, reported to the SDK's server
 * and handed to the channel plugin.
 */
public final class UserInfoProxy {

    private static UserInfoProxy instance;

    private IGetInfo plugin;

    private UserInfoProxy() {
    }

    public static UserInfoProxy getInstance() {
        if (instance == null) {
            instance = new UserInfoProxy();
        }
        return instance;
    }

    public final void init() {
        plugin = (IGetInfo) ComponentFactory.getInstance().createComponent(SGSuperConstants.TYPE_GET_INFO);
    }

    public final void setUserGameRole(Context context, UpLoadData data, int type) {
        if (!report(context, data)) {
            return;
        }
        if (plugin != null) {
            plugin.setUserGameRole(context, data, type);
        }
    }

    /**
     * The map holds UpLoadData's names: serverID, serverName, roleId, roleName, roleLevel.
     */
    public final void setUserGameRole(Context context, HashMap<String, String> info) {
        UpLoadData data = new UpLoadData();
        data.setServerID(info.get("serverID"));
        data.setServerName(info.get("serverName"));
        data.setRoleId(info.get("roleId"));
        data.setRoleName(info.get("roleName"));
        String level = info.get("roleLevel");
        data.setRoleLevel(level == null ? 0 : Integer.parseInt(level));
        if (!report(context, data)) {
            return;
        }
        if (plugin != null) {
            plugin.setUserGameRole(context, info);
        }
    }

    /**
     * Reports the role to the SDK's server, unless it is the same as the last report; false then.
     */
    private boolean report(Context context, UpLoadData data) {
        if (UploadCache.getInstance(context).updateUploadData(data)) {
            return false;
        }
        FeatureLauncher.getInstance().startRoleReport(context, data.getServerID(), data.getRoleName(),
                SGSuperConstants.USER_OPENID, data.getRoleLevel());
        return true;
    }
}
