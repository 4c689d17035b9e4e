/*
 * Binds the remark screen's views into its activity. The text field and two checkboxes go into
 * fields, each of the four image slots calls uploadImage with the clicked view, and the save
 * button calls save. The same four slots are also gathered in order into ivUploads.
 */
package com.sytefen.i28days.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes binding throw.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.cb_top, "field 'cbTop'");
    target.cbTop = finder.castView(view, R.id.cb_top, "field 'cbTop'");
    view = finder.findRequiredView(source, R.id.cb_user_see, "field 'cbUserSee'");
    target.cbUserSee = finder.castView(view, R.id.cb_user_see, "field 'cbUserSee'");
    // All four slots share one handler that tells them apart by view id, so the passed view p0 is
    // what selects the slot.
    view = finder.findRequiredView(source, R.id.iv_image1, "method 'uploadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image2, "method 'uploadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image3, "method 'uploadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image4, "method 'uploadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    // The list order, image1 to image4, must match the fill order, since the activity indexes
    // ivUploads by the number of files picked.
    target.ivUploads = ButterKnife.Finder.listOf(
        (ImageView) finder.findRequiredView(source, R.id.iv_image1, "field 'ivUploads'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_image2, "field 'ivUploads'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_image3, "field 'ivUploads'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_image4, "field 'ivUploads'"));
  }

  /**
   * Only the fields are nulled; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.etRemark = null;
    target.cbTop = null;
    target.cbUserSee = null;
    target.ivUploads = null;
  }
}
