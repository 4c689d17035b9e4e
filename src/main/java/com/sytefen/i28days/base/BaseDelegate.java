/*
 * Empty abstract subclass of BaseViewDelegate, bound to a BaseViewInter type.
 */
package com.sytefen.i28days.base;

import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;
import com.garlanix.xmai_fast_lib.baseview.inter.BaseViewInter;

public abstract class BaseDelegate<T extends BaseViewInter> extends BaseViewDelegate<T> {


}
