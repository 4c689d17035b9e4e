/*
 * Declares the database schema for greenDAO: the schema version, how the user and business tables
 * are created and dropped, and how sessions are made. The OpenHelper subclasses give
 * SQLiteOpenHelper the version and the create hook, and DevOpenHelper rebuilds the tables on
 * upgrade. A DaoMaster built on an open database registers both DAO classes, so each new
 * DaoSession can clone their configs.
 */
package com.garlanix.xgreendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * greenDAO 的库主类：库版本 2（与 XDBManager 的 @DataBase 一致），登记 UserDao 与 BusinessDao。
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /** 用各 DAO 自己的建表语句建表。 */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        BusinessDao.createTable(db, ifNotExists);
    }

    /** 用各 DAO 自己的删表语句删表。 */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        BusinessDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // False, because onCreate runs only on a fresh database, so no table should exist yet.
            createAllTables(db, false);
        }
    }

    /** 开发用：升级时删掉所有表再重建（本地表只是服务器数据的缓存）。 */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // ifExists is true so that a table missing from the old version does not stop the
            // drop; every stored row is lost before onCreate rebuilds the tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(BusinessDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
