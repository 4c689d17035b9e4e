/*
 * Connects an EnterCheckedInfoDelegate's eighteen view fields and its click handlers to views
 * found in a source object, using ButterKnife's ViewBinder contract. bind looks up each id through
 * the finder, casts the view into the matching field, and attaches debouncing click listeners to
 * three of those views: one calls showTip and two call showTransferAccountDialog. unbind sets all
 * eighteen fields back to null so the target no longer holds the views. It leaves the click
 * listeners on the views.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

/**
 * The type bound T lets the same binder serve EnterCheckedInfoDelegate or any subclass of it, so
 * the listeners can call its package-visible methods.
 */
public class EnterCheckedInfoDelegate$$ViewBinder<T extends EnterCheckedInfoDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from source, so the layout must contain every id
   * listed here. The description string only names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for each lookup. A listener therefore has to be attached
    // right after its cast, while view still points at that id.
    view = finder.findRequiredView(source, R.id.iv_transfer_tip, "field 'ivTransferTip' and method 'showTip'");
    target.ivTransferTip = finder.castView(view, R.id.iv_transfer_tip, "field 'ivTransferTip'");
    // DebouncingOnClickListener ignores a click that comes right after an accepted one, so a quick
    // double tap calls showTip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is declared final in the signature so that this anonymous listener can capture
        // it.
        target.showTip();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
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
    view = finder.findRequiredView(source, R.id.tv_nick_name_tip, "field 'tvNickNameTip'");
    target.tvNickNameTip = finder.castView(view, R.id.tv_nick_name_tip, "field 'tvNickNameTip'");
    view = finder.findRequiredView(source, R.id.ll_transfer_content, "field 'llTransferContent'");
    target.llTransferContent = finder.castView(view, R.id.ll_transfer_content, "field 'llTransferContent'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.iv_icon_check, "field 'ivIconCheck'");
    target.ivIconCheck = finder.castView(view, R.id.iv_icon_check, "field 'ivIconCheck'");
    view = finder.findRequiredView(source, R.id.tv_nick_name_check, "field 'tvNickNameCheck'");
    target.tvNickNameCheck = finder.castView(view, R.id.tv_nick_name_check, "field 'tvNickNameCheck'");
    view = finder.findRequiredView(source, R.id.tv_account_check, "field 'tvAccountCheck'");
    target.tvAccountCheck = finder.castView(view, R.id.tv_account_check, "field 'tvAccountCheck'");
    // rl_check_account and tv_check_account both open the same account dialog, so each gets its
    // own listener that calls showTransferAccountDialog.
    view = finder.findRequiredView(source, R.id.rl_check_account, "field 'rlCheckAccount' and method 'showTransferAccountDialog'");
    target.rlCheckAccount = finder.castView(view, R.id.rl_check_account, "field 'rlCheckAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTransferAccountDialog();
      }
    });
    // This second entry point to the dialog is needed because only one of the two account views is
    // visible at a time after a selection.
    view = finder.findRequiredView(source, R.id.tv_check_account, "field 'tvCheckAccount' and method 'showTransferAccountDialog'");
    target.tvCheckAccount = finder.castView(view, R.id.tv_check_account, "field 'tvCheckAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTransferAccountDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer'");
    target.llTransfer = finder.castView(view, R.id.ll_transfer, "field 'llTransfer'");
    // etRemark is bound last. It is a plain field with no listener, and the delegate reads its
    // text itself.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
  }

  /**
   * unbind only clears fields, so the views keep their listeners, which still reference target. A
   * later bind call reassigns every field again.
   */
  @Override public void unbind(T target) {
    target.ivTransferTip = null;
    target.btConfirm = null;
    target.llBottom = null;
    target.tvOrderId = null;
    target.tvNickName = null;
    target.tvAccount = null;
    target.ivTransfer = null;
    target.tvTransfer = null;
    target.tvNickNameTip = null;
    target.llTransferContent = null;
    target.tvMore = null;
    target.ivIconCheck = null;
    target.tvNickNameCheck = null;
    target.tvAccountCheck = null;
    target.rlCheckAccount = null;
    target.tvCheckAccount = null;
    target.llTransfer = null;
    target.etRemark = null;
  }
}
