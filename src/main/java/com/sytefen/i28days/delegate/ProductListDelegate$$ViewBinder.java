/*
 * Binds the nine annotated view fields of ProductListDelegate to views in a source. bind looks up
 * each id through the ButterKnife Finder, casts the view to the field's declared type and stores
 * it on the target. unbind clears the same fields. The delegate's notify methods read these
 * fields, so bind has to run before any of them is called.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class ProductListDelegate$$ViewBinder<T extends ProductListDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view for one id and casts it. findRequiredView fails when the id
   * is absent, and castView fails when the view's type does not match the field. The quoted field
   * name is used only in those failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tv_from_dian, "field 'tvFromDian'");
    target.tvFromDian = finder.castView(view, R.id.tv_from_dian, "field 'tvFromDian'");
    view = finder.findRequiredView(source, R.id.tv_connect_ways, "field 'tvConnectWays'");
    target.tvConnectWays = finder.castView(view, R.id.tv_connect_ways, "field 'tvConnectWays'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.tv_informations, "field 'tvInformations'");
    target.tvInformations = finder.castView(view, R.id.tv_informations, "field 'tvInformations'");
  }

  /**
   * Nulls all nine fields set in bind, so the delegate no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.ivHeadIcon = null;
    target.tvNickName = null;
    target.tvGroupName = null;
    target.tvFromDian = null;
    target.tvConnectWays = null;
    target.llTop = null;
    target.tvCount = null;
    target.rlBottom = null;
    target.tvInformations = null;
  }
}
