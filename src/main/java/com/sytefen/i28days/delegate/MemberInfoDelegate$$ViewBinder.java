/*
 * Binds the eleven views of MemberInfoDelegate: bind looks each id up in source, checks the type
 * and assigns the matching field, while unbind sets all eleven fields back to null. Text views,
 * the button RecyclerView, the root LinearLayout and the remark ListView are all handled the same
 * way.
 */
package com.sytefen.i28days.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class MemberInfoDelegate$$ViewBinder<T extends com.sytefen.i28days.delegate.MemberInfoDelegate>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The field description strings only feed error messages. Any id missing from the layout, or a
   * view of the wrong class, stops binding with an error naming that field, and the fields after
   * it stay unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tv_business, "field 'tvBusiness'");
    target.tvBusiness = finder.castView(view, R.id.tv_business, "field 'tvBusiness'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_connect_ways, "field 'tvConnectWays'");
    target.tvConnectWays = finder.castView(view, R.id.tv_connect_ways, "field 'tvConnectWays'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_bag, "field 'tvBag'");
    target.tvBag = finder.castView(view, R.id.tv_bag, "field 'tvBag'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.rv_btn, "field 'rvBtn'");
    target.rvBtn = finder.castView(view, R.id.rv_btn, "field 'rvBtn'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.lv_remark, "field 'lvRemark'");
    target.lvRemark = finder.castView(view, R.id.lv_remark, "field 'lvRemark'");
  }

  /**
   * Clears exactly the fields bind assigns; a field added to bind needs a matching line here, or
   * its view stays referenced.
   */
  @Override public void unbind(T target) {
    target.tvNickName = null;
    target.tvGroupName = null;
    target.tvBusiness = null;
    target.tvMobile = null;
    target.tvConnectWays = null;
    target.tvOrderNum = null;
    target.tvBag = null;
    target.tvCardNum = null;
    target.rvBtn = null;
    target.rootLayout = null;
    target.lvRemark = null;
  }
}
