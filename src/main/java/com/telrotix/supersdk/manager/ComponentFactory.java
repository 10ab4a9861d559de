/*
 * Reads two JSON files from the app's assets: a configuration map for the SDK, and a plugin list
 * that maps integer type ids to class names. init must run before createComponent, because it
 * fills the id-to-class-name map that createComponent looks up. createComponent loads the named
 * class by reflection and builds it with its no-argument constructor. Both readers report failures
 * with an error log, plus a toast when a context exists, and do not throw.
 */
package com.telrotix.supersdk.manager;

import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.model.PlugnConfig;
import com.telrotix.supersdk.model.SDKConfigData;
import com.telrotix.supersdk.support.ToastUtils;
import com.telrotix.supersdk.utils.DesUtil;
import com.telrotix.supersdk.utils.JSONHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ComponentFactory {
    private static ComponentFactory instance;
    /**
     * Filled by init; a later plugin entry with the same type replaces the earlier one, because
     * HashMap.put overwrites.
     */
    private Map<Integer, String> plugins = new HashMap<Integer, String>();

    private ComponentFactory() {
    }

    /**
     * 获取工厂实例
     *
     * @return
     */
    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * 获取SDK配置数据
     *
     * @return
     */
    public static SDKConfigData getSdkConfigData() {

        // Returned even when reading fails, so callers get an entity whose setConfigs was never
        // called rather than null.
        SDKConfigData entity = new SDKConfigData();
        try {
            // Needs SdkCore to hold a context already; without one this chain throws
            // NullPointerException, which the generic catch below logs as a format error and shows
            // no toast.
            InputStream in = SdkCore.getInstance().getContext().getAssets().open("sguo_game_config.json");
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            String res = new String(buffer, "UTF-8");
            // The raw text goes through DesUtil.decode first, and only its output is parsed into a
            // HashMap.
            res = DesUtil.decode(res);
            AuthProxy.logDebug("配置文件读取: " + res);
            entity.setConfigs(JSONHelper.parseObject(res, HashMap.class));
            AuthProxy.logDebug("配置文件读取结果:" + entity.toString());
        } catch (IOException e) {
            if (SdkCore.getInstance().getContext() != null) {
                ToastUtils.showToast("找不到 assets/sguo_game_config.json,请检查后重试", SdkCore.getInstance().getContext());
            }
            AuthProxy.logError("ComponentFactory.getSDKConfigData: 找不到指定的文件sguo_game_config.json:   " + e.getMessage());
        } catch (Exception e) {
            if (SdkCore.getInstance().getContext() != null) {
                ToastUtils.showToast("assets/sguo_game_config.json 内容格式错误", SdkCore.getInstance().getContext());
            }
            AuthProxy.logError("assets/sguo_game_config.json 内容格式错误:   " + e.getMessage());
        }

        return entity;
    }

    /**
     * 初始化
     */
    public final void init() {
        try {
            InputStream in = SdkCore.getInstance().getContext().getAssets().open("sguo_plugin_config.json");
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            String res = new String(buffer, "UTF-8");
            ArrayList<PlugnConfig> pluginConfigs = JSONHelper.parseCollection(res, ArrayList.class, PlugnConfig.class);
            if (!pluginConfigs.isEmpty()) {
                for (int i = 0; i < pluginConfigs.size(); i++) {
                    PlugnConfig entity = pluginConfigs.get(i);
                    plugins.put(entity.getType(), entity.getPlugnName());
                }
            }
        } catch (IOException e) {
            if (SdkCore.getInstance().getContext() != null) {
                ToastUtils.showToast("找不到 assets/sguo_plugin_config.json,请检查后重试", SdkCore.getInstance().getContext());
            }
            AuthProxy.logError("ComponentFactory.loadComponentInfo: sguo_plugin_config.json:   " + e.getMessage());
        } catch (Exception e) {
            AuthProxy.logError("ComponentFactory.loadComponentInfo: " + e.getMessage());
        }
    }

    /**
     * 创建组件对象
     *
     * @param id
     * @return
     */
    public final Object createComponent(int id) {
        // Returns null for an id that init never loaded, for a class name Class.forName cannot
        // find, and when newInstance throws either caught exception, so callers must check for
        // null. Example: with type 3 mapped to a class name, createComponent(3) returns a new
        // instance of that class and createComponent(4) returns null.
        boolean containsID = plugins.containsKey(id);
        if (!containsID)
            return null;
        Class clazz = null;
        String componentName = plugins.get(id);
        try {
            clazz = Class.forName(componentName);
        } catch (ClassNotFoundException e) {
            AuthProxy.logError("找不到指定的[" + componentName + "]");
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; an abstract class gives
            // InstantiationException, and a private constructor gives IllegalAccessException.
            return clazz.newInstance();
        } catch (InstantiationException e) {
            AuthProxy.logError(e.getMessage());
        } catch (IllegalAccessException e) {
            AuthProxy.logError(e.getMessage());
        }
        return null;
    }
}
