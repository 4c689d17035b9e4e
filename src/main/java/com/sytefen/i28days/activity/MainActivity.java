/*
 * Runs the home screen, which hosts the bottom tabs. onCreate starts the config request, restores
 * the cached user and registers push. The config request retries itself on failure, and a new
 * config version refreshes the delegate's order filter list. onResume decides which tab is shown
 * from the current user and the application's isShowMain flag. The right-hand drawer holds the
 * order filter: filterOrder applies the delegate adapter's selected positions to comsumeFragment,
 * and back first closes an open drawer.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.db.XDBManager;
import com.sytefen.i28days.delegate.MainDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.CommonUtils;
import com.garlanix.xmai_fast_lib.utils.MLog;
import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;

import rx.functions.Action1;

/**
 * 首页MainActivity,管理底部导航
 */
public class MainActivity extends BaseActivity<MainDelegate> {
	/**
	 * Retries of the config request since it last succeeded; at most three.
	 */
	private int configRetries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getConfig();
		initUser();


		//注册推送
		MyApplication.getInstance().registerPush();

	}

	/**
	 * The user is restored only when CommonUtils.checkUser passes; the uid saved under "uid" in
	 * shared preferences is then the key into the user table.
	 */
	private void initUser() {
		//判断本地缓存获取当前用户
		if (CommonUtils.checkUser()) {
			Long uid = SharedPreferencesHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getLongValue("uid");
			User user = XDBManager.getUserDao().load(uid);
			MyApplication.getInstance().setCurrUser(user);
		}
	}

	private void getConfig() {
		DaysApi.getInstance().getConfig(this)
				.subscribe(new Action1<Config>() {
					@Override
					public void call(Config config) {
						// A success resets the counter, so a later outage gets its own three
						// retries.
						configRetries = 0;
						// The new config is stored, and the filter list rebuilt, only when none is
						// cached or its version differs; an equal version changes nothing.
						if (MyApplication.getInstance().getCurrConfig() == null ||
								config.getVersion() != MyApplication.getInstance().getCurrConfig().getVersion()) {
							//若为空或版本不一致则更新配置
							MyApplication.getInstance().setCurrConfig(config);

							viewDelegate.setOrderFliterList();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// On failure the request is issued again after 3 s, at most three times.
						if (configRetries++ < 3) {
							new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
								@Override
								public void run() {
									getConfig();
								}
							}, 3000);
						}
						throwable.printStackTrace();
					}
				});
	}

	/**
	 * 显示筛选菜单
	 */
	public void showFilterMenu(){
		// Opens the filter drawer from the right edge, the same side that onBackPressed checks.
		viewDelegate.drawerLayout.openDrawer(Gravity.RIGHT);
	}

	/**
	 * 筛选订单
	 */
	@OnClick(R.id.filter_bottom_btn)
	public void filterOrder(View view) {
		//设置相应Fragment筛选列表
		viewDelegate.comsumeFragment.setListFilter(viewDelegate.orderFliterAdapter.getSelectPositions());
		//关闭抽屉
		viewDelegate.drawerLayout.closeDrawers();
	}

	@Override
	public void onBackPressed() {
		if (viewDelegate.drawerLayout.isDrawerOpen(Gravity.RIGHT)){
			viewDelegate.drawerLayout.closeDrawers();
		}else {

			super.onBackPressed();
		}
	}

	@OnClick(R.id.right)
	public void right(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MLog.log("回调--");
		// The selected tab is kept only with a logged-in user and isShowMain off. Otherwise the
		// main tab is checked, the flag is reset so that it applies to a single resume, and
		// clearCheck runs.
		if (MyApplication.getInstance().getCurrUser()!=null&&!MyApplication.getInstance().isShowMain){
			viewDelegate.checkTab();
		}else{
			viewDelegate.rb_main.setChecked(true);
			MyApplication.getInstance().isShowMain=false;
			viewDelegate.clearCheck();
		}
	}

	@Override
	public void notifyMessage() {
		MLog.log("刷新用户信息");
		// meFragment may not exist yet, so the refresh is skipped then.
		if (viewDelegate.meFragment!=null){
			viewDelegate.meFragment.getUserMessage();
		}
	}
}
