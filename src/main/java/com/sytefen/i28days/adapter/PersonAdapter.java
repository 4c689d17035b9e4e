/*
 * Shows each User in a RecyclerView row as the real name, with the avatar loaded through
 * MGlide.loadCircle into iv_icon.
 */
package com.sytefen.i28days.adapter;

import android.widget.ImageView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;

import java.util.List;

public class PersonAdapter extends BaseRecyclerViewAdapter<User> {
	public PersonAdapter(List<User> mData) {
		super(mData);
	}

	@Override
	protected int bindLayoutId(int position) {
		return R.layout.item_person;
	}

	@Override
	protected void initView(User data, BaseViewHolderImpl viewHolder) {
		viewHolder.setText(R.id.tv_nick_name, data.getRealname());
		// The row view's own context is passed for loading, so the adapter keeps no context of its
		// own. The target image is looked up on each bind.
		MGlide.loadCircle(viewHolder.getView().getContext(), data.getAvatar(), (ImageView) viewHolder.findViewById(R.id.iv_icon));
	}
}
