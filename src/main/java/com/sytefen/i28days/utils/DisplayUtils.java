/*
 * dp to pixels; the +0.5 makes a caller's int cast round, e.g. 10 dp at density 2.75 gives 28.
 */
package com.sytefen.i28days.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtils {
    public static float dip2px(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
