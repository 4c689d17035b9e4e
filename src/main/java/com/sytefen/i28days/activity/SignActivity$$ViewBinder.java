/*
 * Connects a SignActivity to its layout through ButterKnife. bind looks up each required view by
 * id from the source, stores three of them in the activity's fields, and attaches click listeners
 * that forward to the activity's handler methods. unbind clears those three fields. The text
 * passed with each lookup names the field or method, and appears in the error raised when a
 * required view is missing. bind must run before the activity reads rlt_ad_bg, iv_bit_ad or
 * iv_land_bit_ad.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class SignActivity$$ViewBinder<T extends com.sytefen.i28days.activity.SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener calls the handler with its own View
    // argument rather than this variable, so reassigning it later does not change earlier
    // listeners.
    View view;
    view = finder.findRequiredView(source, R.id.ad_bg_rlt, "field 'rlt_ad_bg'");
    target.rlt_ad_bg = finder.castView(view, R.id.ad_bg_rlt, "field 'rlt_ad_bg'");
    // This view is both stored in a field and clickable, so its lookup text names the field and
    // the gotoAd method together.
    view = finder.findRequiredView(source, R.id.ad_bit_iv, "field 'iv_bit_ad' and method 'gotoAd'");
    target.iv_bit_ad = finder.castView(view, R.id.ad_bit_iv, "field 'iv_bit_ad'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_land_bit_iv, "field 'iv_land_bit_ad'");
    target.iv_land_bit_ad = finder.castView(view, R.id.ad_land_bit_iv, "field 'iv_land_bit_ad'");
    view = finder.findRequiredView(source, R.id.sign_iv2, "method 'sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_iv1, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The back arrow and the head image share the back handler, matching the two ids in the
    // activity's @OnClick on back.
    view = finder.findRequiredView(source, R.id.sign_head_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The four ad tiles share one handler; goToAdDetail tells them apart by each view's tag, not
    // by its id.
    view = finder.findRequiredView(source, R.id.ad_rlt1, "method 'goToAdDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAdDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_rlt2, "method 'goToAdDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAdDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_rlt3, "method 'goToAdDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAdDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_rlt4, "method 'goToAdDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAdDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_land_back_iv, "method 'backTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.full_play_iv, "method 'changeFullPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFullPlay(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared; the click listeners set in bind stay attached to
    // their views.
    target.rlt_ad_bg = null;
    target.iv_bit_ad = null;
    target.iv_land_bit_ad = null;
  }
}
