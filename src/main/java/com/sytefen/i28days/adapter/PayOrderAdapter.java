/*
 * Fills each pay-order row of a RecyclerView from a PayOrder: price, red-packet credits, a
 * numbered name, phone, case, creation date, introducer, saler and store. It also sets a check
 * mark and the divider colors for each row. The delete icon of every row shares one click listener
 * set from outside and carries its row position as tag, so the listener can tell which order was
 * tapped. Every position uses the same layout.
 */
package com.sytefen.i28days.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.PayOrder;
import com.sytefen.i28days.utils.DateUtils;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;

import java.util.List;

public class PayOrderAdapter extends BaseRecyclerViewAdapter<PayOrder> {
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.tv_nick_name)
	TextView tvNickName;
	@Bind(R.id.tv_phone)
	TextView tvPhone;
	@Bind(R.id.tv_case)
	TextView tvCase;
	@Bind(R.id.tv_date)
	TextView tvDate;
	@Bind(R.id.tv_introducer)
	TextView tvIntroducer;
	@Bind(R.id.tv_saler)
	TextView tvSaler;
	@Bind(R.id.tv_mendian)
	TextView tvMendian;
	@Bind(R.id.ll_content)
	LinearLayout llContent;
	@Bind(R.id.iv_checked)
	ImageView ivChecked;
	@Bind(R.id.iv_delete)
	ImageView ivDelete;
	@Bind(R.id.divider3)
	View divider3;
	@Bind(R.id.divider_header)
	View dividerHeader;
	@Bind(R.id.divider_bottom)
	View dividerBottom;
	public View.OnClickListener onClickListener;

	/**
	 * The field is read when a row is bound, so set the listener before rows are shown. Rows bound
	 * earlier keep whatever listener was there then.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public PayOrderAdapter(List<PayOrder> mData) {
		super(mData);
	}

	@Override
	protected int bindLayoutId(int position) {
		return R.layout.item_check_account;
	}

	@Override
	protected void initView(PayOrder data, BaseViewHolderImpl viewHolder) {
		viewHolder.setVisibility(R.id.iv_checked, View.INVISIBLE, data.isCheck())
				.setText(R.id.tv_price, "¥" + data.getSum())
				.setText(R.id.tv_tip, "可激活" + data.getCredits() + "红包")
				.setText(R.id.tv_nick_name, (viewHolder.getPosition() + 1) + "." + data.getRealname())
				.setText(R.id.tv_phone, data.getMobile())
				.setText(R.id.tv_case, data.getName())
				.setText(R.id.tv_date, DateUtils.timeToString(data.getCreatetime() * 1000L))
				.setText(R.id.tv_introducer, data.getPrevuser())
				.setText(R.id.tv_saler, data.getSaleuser())
				.setText(R.id.tv_mendian, data.getBname())
				.setOnClickListener(onClickListener, R.id.iv_delete)
				.setTag(R.id.iv_delete, viewHolder.getPosition());
		// Both branches set both dividers, red for a checked order and gray otherwise, so a
		// recycled row never keeps the color of the order it showed before.
		if (data.isCheck()) {
			viewHolder.findViewById(R.id.divider_header).setBackgroundColor(viewHolder.getView().getContext().getResources().getColor(R.color.app_red));
			viewHolder.findViewById(R.id.divider_bottom).setBackgroundColor(viewHolder.getView().getContext().getResources().getColor(R.color.app_red));
		} else {
			viewHolder.findViewById(R.id.divider_header).setBackgroundColor(viewHolder.getView().getContext().getResources().getColor(R.color.text_sgray));
			viewHolder.findViewById(R.id.divider_bottom).setBackgroundColor(viewHolder.getView().getContext().getResources().getColor(R.color.text_sgray));
		}
	}
}
