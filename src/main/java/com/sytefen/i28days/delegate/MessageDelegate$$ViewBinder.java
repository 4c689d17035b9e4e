/*
 * Binds MessageDelegate's message RecyclerView, drawer layout and filter ListView by id and nulls
 * them in unbind; drawerLayout is the field used to open the filter menu.
 */
package com.sytefen.i28days.delegate;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class MessageDelegate$$ViewBinder<T extends MessageDelegate> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The field descriptions follow the field names, not the ids (message_rv fills
		// rv_message). Any missing or mistyped view stops binding with an error naming the field.
		view = finder.findRequiredView(source, R.id.message_rv, "field 'rv_message'");
		target.rv_message = finder.castView(view, R.id.message_rv, "field 'rv_message'");
		view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerLayout'");
		target.drawerLayout = finder.castView(view, R.id.drawerlayout, "field 'drawerLayout'");
		view = finder.findRequiredView(source, R.id.lv_fliter, "field 'lv_fliter'");
		target.lv_fliter = finder.castView(view, R.id.lv_fliter, "field 'lv_fliter'");
	}

	@Override
	public void unbind(T target) {
		target.rv_message = null;
		target.drawerLayout = null;
		target.lv_fliter = null;
	}
}
