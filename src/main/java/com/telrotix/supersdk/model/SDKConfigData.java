/*
 * Wraps a map of configuration values and hands each value back as text, converting it with
 * String.valueOf when it is read.
 */
package com.telrotix.supersdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's config (assets/sguo_game_config.json) as text values by key.
 */
public class SDKConfigData {

    private Map<String, Object> configs = new HashMap<String, Object>();

    /**
     * Replaces the held map by reference, not by copy. A null map makes every later call throw
     * NullPointerException.
     */
    public void setConfigs(Map<String, Object> configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        Object value = configs.get(key);
        // A missing key and a key mapped to null both give null. A stored Integer 5 comes back as
        // "5".
        return value == null ? null : String.valueOf(value);
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    public void remove(String key) {
        configs.remove(key);
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
