/*
 * Takes the four text views of the payment success screen from the source by resource id and
 * stores them in the target's fields. Unbind nulls the same four fields.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class PaySuccessDelegate$$ViewBinder<T extends PaySuccessDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted field description if its id is absent, so a
    // missing view stops binding before the later fields are set. castView then casts each view to
    // TextView.
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_opid, "field 'tvOpid'");
    target.tvOpid = finder.castView(view, R.id.tv_opid, "field 'tvOpid'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
  }

  @Override
  public void unbind(T target) {
    target.tvOrderId = null;
    target.tvNickName = null;
    target.tvOpid = null;
    target.tvAccount = null;
  }
}
