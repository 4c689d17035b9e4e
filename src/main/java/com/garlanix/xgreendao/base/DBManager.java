/*
 * Holds one process-wide greenDAO session behind static methods. initDataBase opens the session
 * through DBManagerImpl and must run first; after that, getDao looks up an entity's DAO in it. The
 * session and the application context it was built for are shared static state, and the
 * synchronized init guards them.
 */
package com.garlanix.xgreendao.base;

import android.content.Context;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

/**
 * 数据库入口：应用启动时建一次会话（经 DBManagerImpl），之后按实体类取 DAO。
 * 子类（如 XDBManager）把 getDao 收窄成各实体的类型化方法。
 */
public class DBManager {
    /** 建会话的方式，由 DBManagerImpl 实现。 */
    public interface SessionInter {
        AbstractDaoSession getDaoSession(Context context);
    }

    private static AbstractDaoSession daoSession;
    private static Context sessionContext;

    /** 每个应用（进程）只在第一次调用时打开数据库，整个应用共用这一个会话。 */
    public static synchronized void initDataBase(Context context) {
        // Comparing application contexts, not the caller's activity, lets every activity of one
        // application reuse the same session.
        Context app = context.getApplicationContext();
        // 换了应用对象（Robolectric 每个测试一个新应用）就重开它自己的数据库
        if (daoSession == null || sessionContext != app) {
            sessionContext = app;
            daoSession = new DBManagerImpl().getDaoSession(app);
        }
    }

    /** 取实体类注册的 DAO；initDataBase 之前调用会抛出 IllegalStateException。 */
    @SuppressWarnings("unchecked")
    public static <T, K> AbstractDao<T, K> getDao(Class<T> entityClass) {
        if (daoSession == null) {
            throw new IllegalStateException("DBManager.initDataBase not called");
        }
        return (AbstractDao<T, K>) daoSession.getDao(entityClass);
    }
}
