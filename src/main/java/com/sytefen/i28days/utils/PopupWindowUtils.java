/*
 * Applies one shared bottom-sheet configuration to a PopupWindow.
 */
package com.sytefen.i28days.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出窗口的统一设置
 */
public class PopupWindowUtils {
    /**
     * 满宽、自适应高、可获焦点、点外面关闭，从底部滑入
     */
    public static void initBottomPopupWindow(PopupWindow popupWindow) {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older platform versions a background drawable is needed for outside touches to
        // dismiss the window; white also fills behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
    }
}
