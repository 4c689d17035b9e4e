/*
 * Binds each Remark to a ListView row: time and author, text, importance, visibility scope, an
 * edit button and up to four photos. The edit button shares one listener set from outside and
 * carries the row position as tag. A global layout listener, added once per row view, keeps the
 * divider as tall as the row.
 */
package com.sytefen.i28days.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Remark;
import com.sytefen.i28days.utils.DateUtils;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class RemarkAdapter extends BaseListViewAdapter<Remark> {
	private View.OnClickListener onClickListener;
	/**
	 * Ids of the four picture slots, in display order. initView indexes them from 0 to 3, so the
	 * array must hold at least four entries.
	 */
	private int[] pictures;

	public RemarkAdapter(List<Remark> mData) {
		super(mData);
		pictures=new int[]{
				R.id.iv_picture1,
				R.id.iv_picture2,
				R.id.iv_picture3,
				R.id.iv_picture4,
		};
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	@Override
	protected int bindLayoutId(int position) {
		return R.layout.item_remark;
	}

	@Override
	protected void initView(Remark data, BaseViewHolder viewHolder) {
		// keep the divider as tall as the whole item; the listener is added once per row view
		if (viewHolder.findViewById(R.id.v_divider).getTag() == null) {
			// Tagging the divider marks the row view as already having the listener, so rebinding
			// a reused row does not add a second one.
			viewHolder.setTag(R.id.v_divider, true);
			viewHolder.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) viewHolder.findViewById(R.id.v_divider).getLayoutParams();
					int height=viewHolder.getView().getHeight();
					// The params are set only when the height changes, because setLayoutParams
					// requests a new layout, which would fire this listener again without end.
					if(layoutParams.height!=height){
						layoutParams.height=height;
						viewHolder.findViewById(R.id.v_divider).setLayoutParams(layoutParams);
					}
				}
			});
		}
		// getTop and getUseresee are compared against 1 only, so any other value shows the second
		// label.
		viewHolder.setText(R.id.tv_time_nickname, DateUtils.timeToString3(data.getCreatetime()) + "  " + data.getRealname())
				.setText(R.id.tv_remark, data.getRemark())
				.setText(R.id.tv_top, data.getTop() == 1 ? "重要" : "普通")//1表示重要，0表示非重要
				.setText(R.id.tv_user_see, data.getUseresee() == 1 ? "门店" : "个人")//1表示门店可见，0表示个人可见
		        .setTag(R.id.tv_edit,viewHolder.getPosition())
		        .setOnClickListener(onClickListener,R.id.tv_edit);

		// With a null or empty photo list, all four slots are hidden in one call.
		if (data.getPhotos() == null || data.getPhotos().size() == 0) {
			viewHolder.setVisibility(View.GONE,false,pictures);
		} else {
			// With two photos, slots 1 and 2 load and show them and slots 3 and 4 are hidden.
			// Photos past the fourth are not shown.
			for (int i = 0; i < 4; i++) {
				ImageView ivPicture= ((ImageView)viewHolder.findViewById(pictures[i]));
				if (data.getPhotos().size() > i) {
					MGlide.load(viewHolder.getView().getContext(), data.getPhotos().get(i), ivPicture);
					ivPicture.setVisibility(View.VISIBLE);
				} else {
					ivPicture.setVisibility(View.GONE);
				}
			}
		}
	}
}
