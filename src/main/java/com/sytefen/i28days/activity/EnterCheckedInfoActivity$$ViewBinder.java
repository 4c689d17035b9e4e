/*
 * Binds the transfer-entry screen's views to EnterCheckedInfoActivity's fields and wires three
 * click targets through ButterKnife's Finder. bind finds each required view by id in the source
 * and casts it into the matching field. For bt_confirm, tv_more and et_time it also attaches a
 * DebouncingOnClickListener that calls commit, addTransfer or selectTime. unbind clears the twelve
 * fields that bind sets.
 */
package com.sytefen.i28days.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class EnterCheckedInfoActivity$$ViewBinder<T extends EnterCheckedInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and the message includes the
   * description string, so the layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both stored as a field and used as the click target, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'commit'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.iv_transfer, "field 'ivTransfer'");
    target.ivTransfer = finder.castView(view, R.id.iv_transfer, "field 'ivTransfer'");
    view = finder.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer'");
    target.tvTransfer = finder.castView(view, R.id.tv_transfer, "field 'tvTransfer'");
    // tv_more gets both a field and a listener; each debounced tap adds one transfer row through
    // addTransfer.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'addTransfer'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addTransfer();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name_tip, "field 'tvNickNameTip'");
    target.tvNickNameTip = finder.castView(view, R.id.tv_nick_name_tip, "field 'tvNickNameTip'");
    view = finder.findRequiredView(source, R.id.ll_transfer_content, "field 'llTransferContent'");
    target.llTransferContent = finder.castView(view, R.id.ll_transfer_content, "field 'llTransferContent'");
    view = finder.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer'");
    target.llTransfer = finder.castView(view, R.id.ll_transfer, "field 'llTransfer'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // et_time only gets a click binding, with no field. castParam casts the clicked view to
    // TextView before passing it to selectTime, so the et_time in this layout must be a TextView
    // or a subclass of it. Rows that addTransfer inflates later are not covered here.
    view = finder.findRequiredView(source, R.id.et_time, "method 'selectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectTime(finder.<TextView>castParam(p0, "doClick", 0, "selectTime", 0));
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.btConfirm = null;
    target.llBottom = null;
    target.tvOrderId = null;
    target.tvNickName = null;
    target.tvAccount = null;
    target.ivTransfer = null;
    target.tvTransfer = null;
    target.tvMore = null;
    target.tvNickNameTip = null;
    target.llTransferContent = null;
    target.llTransfer = null;
    target.etRemark = null;
  }
}
