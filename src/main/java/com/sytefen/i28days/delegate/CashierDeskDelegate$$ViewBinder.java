/*
 * Connects CashierDeskDelegate to its layout through ButterKnife. bind resolves twenty-three views
 * by id into the delegate's fields, then gives each of the four payment rows a click listener that
 * passes the tapped row to changeType. unbind nulls the same twenty-three fields, so the delegate
 * holds no views after teardown.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class CashierDeskDelegate$$ViewBinder<T extends com.sytefen.i28days.delegate.CashierDeskDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup below is required, so a layout missing any of these ids fails here at bind time
   * with an exception naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair finds the view, then casts it to the field's declared type; a mismatch between
    // layout and field type also throws here.
    view = finder.findRequiredView(source, R.id.tv_opid, "field 'tvOpid'");
    target.tvOpid = finder.castView(view, R.id.tv_opid, "field 'tvOpid'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // Rows 1 to 4 repeat the same pattern with suffixes 1 to 4: icon, type label, description and
    // radio button.
    view = finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
    target.ivIcon1 = finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tvType1'");
    target.tvType1 = finder.castView(view, R.id.tv_type1, "field 'tvType1'");
    view = finder.findRequiredView(source, R.id.tv_desc1, "field 'tvDesc1'");
    target.tvDesc1 = finder.castView(view, R.id.tv_desc1, "field 'tvDesc1'");
    view = finder.findRequiredView(source, R.id.rb_type1, "field 'rbType1'");
    target.rbType1 = finder.castView(view, R.id.rb_type1, "field 'rbType1'");
    view = finder.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2'");
    target.ivIcon2 = finder.castView(view, R.id.iv_icon2, "field 'ivIcon2'");
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2'");
    target.tvType2 = finder.castView(view, R.id.tv_type2, "field 'tvType2'");
    view = finder.findRequiredView(source, R.id.tv_desc2, "field 'tvDesc2'");
    target.tvDesc2 = finder.castView(view, R.id.tv_desc2, "field 'tvDesc2'");
    view = finder.findRequiredView(source, R.id.rb_type2, "field 'rbType2'");
    target.rbType2 = finder.castView(view, R.id.rb_type2, "field 'rbType2'");
    view = finder.findRequiredView(source, R.id.iv_icon3, "field 'ivIcon3'");
    target.ivIcon3 = finder.castView(view, R.id.iv_icon3, "field 'ivIcon3'");
    view = finder.findRequiredView(source, R.id.tv_type3, "field 'tvType3'");
    target.tvType3 = finder.castView(view, R.id.tv_type3, "field 'tvType3'");
    view = finder.findRequiredView(source, R.id.tv_desc3, "field 'tvDesc3'");
    target.tvDesc3 = finder.castView(view, R.id.tv_desc3, "field 'tvDesc3'");
    view = finder.findRequiredView(source, R.id.rb_type3, "field 'rbType3'");
    target.rbType3 = finder.castView(view, R.id.rb_type3, "field 'rbType3'");
    view = finder.findRequiredView(source, R.id.iv_icon4, "field 'ivIcon4'");
    target.ivIcon4 = finder.castView(view, R.id.iv_icon4, "field 'ivIcon4'");
    view = finder.findRequiredView(source, R.id.tv_type4, "field 'tvType4'");
    target.tvType4 = finder.castView(view, R.id.tv_type4, "field 'tvType4'");
    view = finder.findRequiredView(source, R.id.tv_desc4, "field 'tvDesc4'");
    target.tvDesc4 = finder.castView(view, R.id.tv_desc4, "field 'tvDesc4'");
    view = finder.findRequiredView(source, R.id.rb_type4, "field 'rbType4'");
    target.rbType4 = finder.castView(view, R.id.rb_type4, "field 'rbType4'");
    // tv_mendian_pay, iv_icon5 and tv_type5 are bound like the others but get no click handler,
    // unlike rows 1 to 4.
    view = finder.findRequiredView(source, R.id.tv_mendian_pay, "field 'tvMendianPay'");
    target.tvMendianPay = finder.castView(view, R.id.tv_mendian_pay, "field 'tvMendianPay'");
    view = finder.findRequiredView(source, R.id.iv_icon5, "field 'ivIcon5'");
    target.ivIcon5 = finder.castView(view, R.id.iv_icon5, "field 'ivIcon5'");
    view = finder.findRequiredView(source, R.id.tv_type5, "field 'tvType5'");
    target.tvType5 = finder.castView(view, R.id.tv_type5, "field 'tvType5'");
    // tv_order_id is bound last although its field comes first in the delegate; the order here has
    // no effect because each lookup is independent.
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    // The row containers rl_type1 to rl_type4 are not kept in fields; only their clicks are used,
    // and changeType tells them apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.rl_type1, "method 'changeType'");
    // DebouncingOnClickListener drops further taps until a re-enable posted on the clicked view
    // runs, so a quick double tap reaches changeType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeType(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type2, "method 'changeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeType(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type3, "method 'changeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeType(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type4, "method 'changeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeType(v);
      }
    });
  }

  /**
   * Clears exactly the fields bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvOpid = null;
    target.tvNickName = null;
    target.tvAccount = null;
    target.ivIcon1 = null;
    target.tvType1 = null;
    target.tvDesc1 = null;
    target.rbType1 = null;
    target.ivIcon2 = null;
    target.tvType2 = null;
    target.tvDesc2 = null;
    target.rbType2 = null;
    target.ivIcon3 = null;
    target.tvType3 = null;
    target.tvDesc3 = null;
    target.rbType3 = null;
    target.ivIcon4 = null;
    target.tvType4 = null;
    target.tvDesc4 = null;
    target.rbType4 = null;
    target.tvMendianPay = null;
    target.ivIcon5 = null;
    target.tvType5 = null;
    target.tvOrderId = null;
  }
}
