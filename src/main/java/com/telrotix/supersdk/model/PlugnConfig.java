package com.telrotix.supersdk.model;

/**
 * One entry of assets/sguo_plugin_config.json: a plugin type (SGSuperConstants.TYPE_*) and the
 * class that serves it.
 */
public class PlugnConfig {

    private int type;

    private String plugnName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlugnName() {
        return plugnName;
    }

    public void setPlugnName(String plugnName) {
        this.plugnName = plugnName;
    }
}
