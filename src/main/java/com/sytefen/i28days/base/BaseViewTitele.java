package com.sytefen.i28days.base;

/**
 * The app's title bar (activity_base) as a BaseViewDelegate type argument.
 */
public class BaseViewTitele extends BaseBaseView {
}
