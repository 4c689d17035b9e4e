/*
 * Builds a greenDAO session on a writable database named "days", opened through the generated
 * DevOpenHelper.
 */
package com.garlanix.xgreendao.base;

import android.content.Context;

import com.garlanix.xgreendao.dao.DaoMaster;

import de.greenrobot.dao.AbstractDaoSession;

public class DBManagerImpl implements DBManager.SessionInter {
	@Override
	public AbstractDaoSession getDaoSession(Context context) {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "days", null);
		// Each call creates a new helper, master and session.
		return new DaoMaster(helper.getWritableDatabase()).newSession();
	}
}
