package com.garlanix.xmai_fast_lib.baseview.inter;

/**
 * Describes a title-bar layout: the layout itself, the container that takes the screen's own
 * layout, and the ids of the bar's left, right and title views.
 */
public interface BaseViewInter {

    int getBaseLayoutId();

    /**
     * Must name a ViewGroup inside the getBaseLayoutId() layout.
     */
    int getBaseCenterLayoutId();

    int getBaseBarLeftId();

    int getBaseBarRightId();

    int getBaseBarTitleId();
}
