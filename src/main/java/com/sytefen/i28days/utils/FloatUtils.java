/*
 * Rounds through the float's decimal string, so 2.675f becomes 2.68 rather than following its
 * slightly smaller binary value.
 */
package com.sytefen.i28days.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算
 */
public class FloatUtils {
    /**
     * 四舍五入到两位小数
     */
    public static float round(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
