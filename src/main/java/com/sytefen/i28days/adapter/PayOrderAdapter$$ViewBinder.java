/*
 * Wires each view a PayOrderAdapter needs into the adapter's package-visible fields. bind looks up
 * every view in the given source by resource id and stores it, and unbind sets the same fields
 * back to null. ButterKnife's Finder does the lookup and the casting; the quoted field names only
 * label the failure when a required view is absent. bind has to run before any of these fields is
 * read, and unbind undoes it field for field.
 */
package com.sytefen.i28days.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class PayOrderAdapter$$ViewBinder<T extends PayOrderAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable. findRequiredView fails on the first id the source
   * lacks, so the fields after it in this order stay unset in that case.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_introducer, "field 'tvIntroducer'");
    target.tvIntroducer = finder.castView(view, R.id.tv_introducer, "field 'tvIntroducer'");
    view = finder.findRequiredView(source, R.id.tv_saler, "field 'tvSaler'");
    target.tvSaler = finder.castView(view, R.id.tv_saler, "field 'tvSaler'");
    view = finder.findRequiredView(source, R.id.tv_mendian, "field 'tvMendian'");
    target.tvMendian = finder.castView(view, R.id.tv_mendian, "field 'tvMendian'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // The three dividers are declared as plain View, so they are stored without going through
    // castView.
    view = finder.findRequiredView(source, R.id.divider3, "field 'divider3'");
    target.divider3 = view;
    view = finder.findRequiredView(source, R.id.divider_header, "field 'dividerHeader'");
    target.dividerHeader = view;
    view = finder.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
    target.dividerBottom = view;
  }

  /**
   * Clears every field that bind set, so the adapter stops referencing those views. This list has
   * to stay in step with bind whenever a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvTip = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvCase = null;
    target.tvDate = null;
    target.tvIntroducer = null;
    target.tvSaler = null;
    target.tvMendian = null;
    target.llContent = null;
    target.ivChecked = null;
    target.ivDelete = null;
    target.divider3 = null;
    target.dividerHeader = null;
    target.dividerBottom = null;
  }
}
