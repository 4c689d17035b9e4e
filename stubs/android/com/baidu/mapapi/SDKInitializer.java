/*
 * Stand-in for Baidu Maps' initializer, which MyApplication calls at start: there is no map SDK
 * to set up, so it does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
