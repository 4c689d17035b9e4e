package com.sytefen.i28days.base;

/**
 * Title bar of the checkout screens (cashier desk, account check); the same bar as BaseViewTitele.
 */
public class BaseViewTitle2 extends BaseBaseView {
}
