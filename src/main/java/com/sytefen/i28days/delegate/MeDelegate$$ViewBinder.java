/*
 * Binds the six views of MeDelegate from a view hierarchy and releases them again. bind looks up
 * each id in source, checks its type and stores it in the matching field, and unbind nulls those
 * same fields. ButterKnife finds this class by the target's class name plus $$ViewBinder.
 */
package com.sytefen.i28days.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class MeDelegate$$ViewBinder<T extends com.sytefen.i28days.delegate.MeDelegate>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails at once if the id is absent or the view is not the field's type, with the
   * quoted field description in the error. A layout missing any of these ids therefore cannot
   * bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.tv_start_nurse, "field 'tvStartNurse'");
    target.tvStartNurse = finder.castView(view, R.id.tv_start_nurse, "field 'tvStartNurse'");
    view = finder.findRequiredView(source, R.id.sl_refresh, "field 'slRefresh'");
    target.slRefresh = finder.castView(view, R.id.sl_refresh, "field 'slRefresh'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvNickName = null;
    target.tvGroupName = null;
    target.lvContent = null;
    target.tvStartNurse = null;
    target.slRefresh = null;
  }
}
