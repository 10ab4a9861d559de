/*
 * Parses JSON text with one shared Gson instance, either into a given class or into a collection
 * whose element type is given separately.
 */
package com.telrotix.supersdk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * Reads the SDK's JSON assets into maps, beans and lists of beans.
 */
public final class JSONHelper {

    private static final Gson GSON = new Gson();

    private JSONHelper() {
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * TypeToken.getParameterized builds the full generic type, so parseCollection(json,
     * ArrayList.class, Item.class) yields Item objects rather than the maps Gson makes when it
     * lacks the element type.
     */
    public static <C extends Collection, T> C parseCollection(String json, Class<C> collectionType,
                                                            Class<T> elementType) {
        return GSON.fromJson(json, TypeToken.getParameterized(collectionType, elementType).getType());
    }
}
