/*
 * Declares an activity bound to ExpressDetailDelegate that adds nothing beyond BaseActivity.
 */
package com.sytefen.i28days.activity;

import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.delegate.ExpressDetailDelegate;

public class ExpressDetailActivity extends BaseActivity<ExpressDetailDelegate> {
}
