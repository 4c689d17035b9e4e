/*
 * Builds this session's DAOs from the master's shared configs and registers them by entity class,
 * which is the key DBManager.getDao looks up.
 */
package com.garlanix.xgreendao.dao;

import android.database.sqlite.SQLiteDatabase;

import com.sytefen.i28days.bean.Business;
import com.sytefen.i28days.bean.User;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 一个数据库会话：建好 UserDao 与 BusinessDao，并按实体类登记，供 getDao(Class) 查找。
 */
public class DaoSession extends AbstractDaoSession {
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each config is cloned so the identity scope set here belongs to this session, not to the
        // master's map that every session reads.
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        DaoConfig businessDaoConfig = daoConfigMap.get(BusinessDao.class).clone();
        businessDaoConfig.initIdentityScope(type);
        registerDao(User.class, new UserDao(userDaoConfig, this));
        registerDao(Business.class, new BusinessDao(businessDaoConfig, this));
    }
}
