/*
 * Fills each pay-record row of a RecyclerView with status, type, payment type with its icon,
 * amount and time. It then colors the status text with a color resource chosen by the record
 * itself.
 */
package com.sytefen.i28days.adapter;

import android.widget.TextView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.PayRecord;
import com.sytefen.i28days.utils.DateUtils;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;

import java.util.List;

public class PayRecordAdapter extends BaseRecyclerViewAdapter<PayRecord> {

	public PayRecordAdapter(List<PayRecord> mData) {
		super(mData);
	}

	@Override
	protected int bindLayoutId(int position) {
		return R.layout.item_pay_record;
	}

	@Override
	protected void initView(PayRecord data, BaseViewHolderImpl viewHolder) {
		viewHolder.setText(R.id.tv_status, data.getStatus())
				.setText(R.id.tv_type, data.getTypename())
				.setText(R.id.tv_pay_type, data.getPaytypename())
				.setText(R.id.tv_account, "¥" + data.getPrice())
				.setText(R.id.tv_time, DateUtils.timeToString2(Long.parseLong(data.getCreatetime())))
				.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_pay_type,data.getPayIcon(), 0, 0, 0);
		((TextView)viewHolder.findViewById(R.id.tv_status)).setTextColor(viewHolder.getView().getContext().getResources().getColor(data.getStatusColor()));
	}

}
