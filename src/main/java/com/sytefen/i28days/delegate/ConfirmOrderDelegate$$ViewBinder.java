/*
 * Fills every view field of a ConfirmOrderDelegate from its layout and clears them again later.
 * bind walks the ids in groups that match the screen: the buyer header, the confirm button, the
 * referee picker, the salesperson picker, the store card and two buyer detail lines. Each view is
 * found with findRequiredView and cast to the declared type of its field. unbind sets the same
 * fields back to null, so the delegate holds no views after teardown.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

/**
 * The type bound T lets one binder serve ConfirmOrderDelegate and its subclasses, since it only
 * touches fields declared there.
 */
public class ConfirmOrderDelegate$$ViewBinder<T extends ConfirmOrderDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops binding at that point with an error naming the field from the quoted text,
   * and every field after it is left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Buyer header: avatar, name, mobile and group name, all filled by the delegate's initBuyer.
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    // Confirm button, bound here but not used by any of the delegate's own methods.
    view = finder.findRequiredView(source, R.id.bt_confirm_order, "field 'btConfirmOrder'");
    target.btConfirmOrder = finder.castView(view, R.id.bt_confirm_order, "field 'btConfirmOrder'");
    // Referee picker: editIntroducer shows the horizontal list and edit row, and initIntroducer
    // shows the chosen-referee card (rlReferee with its image and two texts).
    view = finder.findRequiredView(source, R.id.iv_more_rederee, "field 'ivMoreRederee'");
    target.ivMoreRederee = finder.castView(view, R.id.iv_more_rederee, "field 'ivMoreRederee'");
    view = finder.findRequiredView(source, R.id.rv_referee, "field 'rvReferee'");
    target.rvReferee = finder.castView(view, R.id.rv_referee, "field 'rvReferee'");
    view = finder.findRequiredView(source, R.id.ll_edit_referee, "field 'llEditReferee'");
    target.llEditReferee = finder.castView(view, R.id.ll_edit_referee, "field 'llEditReferee'");
    view = finder.findRequiredView(source, R.id.bg_referee, "field 'bgReferee'");
    target.bgReferee = finder.castView(view, R.id.bg_referee, "field 'bgReferee'");
    view = finder.findRequiredView(source, R.id.iv_referee, "field 'ivReferee'");
    target.ivReferee = finder.castView(view, R.id.iv_referee, "field 'ivReferee'");
    view = finder.findRequiredView(source, R.id.tv_referee_name, "field 'tvRefereeName'");
    target.tvRefereeName = finder.castView(view, R.id.tv_referee_name, "field 'tvRefereeName'");
    view = finder.findRequiredView(source, R.id.tv_referee_content, "field 'tvRefereeContent'");
    target.tvRefereeContent = finder.castView(view, R.id.tv_referee_content, "field 'tvRefereeContent'");
    view = finder.findRequiredView(source, R.id.rl_referee, "field 'rlReferee'");
    target.rlReferee = finder.castView(view, R.id.rl_referee, "field 'rlReferee'");
    // Salesperson picker, mirroring the referee group: editSaler shows the list and edit row, and
    // initSaler shows the chosen card.
    view = finder.findRequiredView(source, R.id.iv_more_sale, "field 'ivMoreSale'");
    target.ivMoreSale = finder.castView(view, R.id.iv_more_sale, "field 'ivMoreSale'");
    view = finder.findRequiredView(source, R.id.rv_sale, "field 'rvSale'");
    target.rvSale = finder.castView(view, R.id.rv_sale, "field 'rvSale'");
    view = finder.findRequiredView(source, R.id.ll_edit_sale, "field 'llEditSale'");
    target.llEditSale = finder.castView(view, R.id.ll_edit_sale, "field 'llEditSale'");
    view = finder.findRequiredView(source, R.id.bg_sale, "field 'bgSale'");
    target.bgSale = finder.castView(view, R.id.bg_sale, "field 'bgSale'");
    view = finder.findRequiredView(source, R.id.iv_sale, "field 'ivSale'");
    target.ivSale = finder.castView(view, R.id.iv_sale, "field 'ivSale'");
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = finder.castView(view, R.id.tv_sale_name, "field 'tvSaleName'");
    view = finder.findRequiredView(source, R.id.tv_sale_content, "field 'tvSaleContent'");
    target.tvSaleContent = finder.castView(view, R.id.tv_sale_content, "field 'tvSaleContent'");
    view = finder.findRequiredView(source, R.id.rl_sale, "field 'rlSale'");
    target.rlSale = finder.castView(view, R.id.rl_sale, "field 'rlSale'");
    // Store card that belongs to the chosen salesperson; initSaler fills and shows it, and
    // editSaler hides it.
    view = finder.findRequiredView(source, R.id.bg_md, "field 'bgMd'");
    target.bgMd = finder.castView(view, R.id.bg_md, "field 'bgMd'");
    view = finder.findRequiredView(source, R.id.iv_mendian, "field 'ivMendian'");
    target.ivMendian = finder.castView(view, R.id.iv_mendian, "field 'ivMendian'");
    view = finder.findRequiredView(source, R.id.tv_mendian_name, "field 'tvMendianName'");
    target.tvMendianName = finder.castView(view, R.id.tv_mendian_name, "field 'tvMendianName'");
    view = finder.findRequiredView(source, R.id.tv_mendian_phone, "field 'tvMendianPhone'");
    target.tvMendianPhone = finder.castView(view, R.id.tv_mendian_phone, "field 'tvMendianPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_mendian, "field 'rlMendian'");
    target.rlMendian = finder.castView(view, R.id.rl_mendian, "field 'rlMendian'");
    // The buyer's referee and source-store lines, which initBuyer sets only when that data is
    // present.
    view = finder.findRequiredView(source, R.id.tv_referee, "field 'tvReferee'");
    target.tvReferee = finder.castView(view, R.id.tv_referee, "field 'tvReferee'");
    view = finder.findRequiredView(source, R.id.tv_form_dian, "field 'tvFormDian'");
    target.tvFormDian = finder.castView(view, R.id.tv_form_dian, "field 'tvFormDian'");
  }

  /**
   * Resets every field that bind assigns, in the same order, so adding a view means editing both
   * methods.
   */
  @Override public void unbind(T target) {
    target.ivHeadIcon = null;
    target.tvNickName = null;
    target.tvMobile = null;
    target.tvGroupName = null;
    target.llTop = null;
    target.btConfirmOrder = null;
    target.ivMoreRederee = null;
    target.rvReferee = null;
    target.llEditReferee = null;
    target.bgReferee = null;
    target.ivReferee = null;
    target.tvRefereeName = null;
    target.tvRefereeContent = null;
    target.rlReferee = null;
    target.ivMoreSale = null;
    target.rvSale = null;
    target.llEditSale = null;
    target.bgSale = null;
    target.ivSale = null;
    target.tvSaleName = null;
    target.tvSaleContent = null;
    target.rlSale = null;
    target.bgMd = null;
    target.ivMendian = null;
    target.tvMendianName = null;
    target.tvMendianPhone = null;
    target.tvAddress = null;
    target.rlMendian = null;
    target.tvReferee = null;
    target.tvFormDian = null;
  }
}
