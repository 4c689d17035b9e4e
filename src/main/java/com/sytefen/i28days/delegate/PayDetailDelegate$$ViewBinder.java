/*
 * Takes the payment detail screen's three list views and its avatar image view from the source by
 * resource id and stores them in the target's fields. On unbind it nulls all four fields.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class PayDetailDelegate$$ViewBinder<T extends PayDetailDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted field description when its id is missing.
    // Binding therefore stops at the first missing id, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.bank_record_lv, "field 'lv_bank'");
    target.lv_bank = finder.castView(view, R.id.bank_record_lv, "field 'lv_bank'");
    view = finder.findRequiredView(source, R.id.pay_record_lv, "field 'lv_pay_record'");
    target.lv_pay_record = finder.castView(view, R.id.pay_record_lv, "field 'lv_pay_record'");
    view = finder.findRequiredView(source, R.id.pay_record_show_lv, "field 'lv_pay_record_show'");
    target.lv_pay_record_show = finder.castView(view, R.id.pay_record_show_lv, "field 'lv_pay_record_show'");
    view = finder.findRequiredView(source, R.id.pay_detail_user_iv, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.pay_detail_user_iv, "field 'iv_head'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls the same four fields that bind set, so none of them keeps a reference to the
    // old views.
    target.lv_bank = null;
    target.lv_pay_record = null;
    target.lv_pay_record_show = null;
    target.iv_head = null;
  }
}
