package com.zalrezo.sguo.sdk.model;

/**
 * Integer codes for portrait and landscape, in mutable public static fields.
 */
public class ScreenType {
    public static int SCREEN_PORT = 2;
    public static int SCREEN_LAND = 1;
    public ScreenType() {
    }
}
