/*
 * A BaseFragment bound to NurseDelegate that adds no behaviour of its own.
 */
package com.sytefen.i28days.fragment;

import com.sytefen.i28days.base.BaseFragment;
import com.sytefen.i28days.delegate.NurseDelegate;

public class NurseFragment extends BaseFragment<NurseDelegate>{
}
