/*
 * Wires the partner-order form's views into a PartnerOrderActivity. bind looks up each view by id
 * through the Finder, casts it into the matching field, and attaches debouncing click listeners
 * that call partnerType for the level field and commit for the submit button. unbind nulls the
 * same eight fields so the activity stops holding the views. bind must run before any of these
 * fields or handlers are used.
 */
package com.sytefen.i28days.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class PartnerOrderActivity$$ViewBinder<T extends PartnerOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_card, "field 'etCard'");
    target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // tvType is bound both as a field and as a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'partnerType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    // The debouncing listener drops a click that follows too closely on another, so a double tap
    // opens the level picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.partnerType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introducer, "field 'tvIntroducer'");
    target.tvIntroducer = finder.castView(view, R.id.tv_introducer, "field 'tvIntroducer'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'commit'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // Debouncing here keeps a quick double tap on the submit button from running commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTip = null;
    target.etName = null;
    target.etCard = null;
    target.etPhone = null;
    target.tvType = null;
    target.tvIntroducer = null;
    target.llContent = null;
    target.btCommit = null;
  }
}
