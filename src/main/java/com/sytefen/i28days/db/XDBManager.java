/*
 * Declares the days database at version 2 through the DataBase annotation and hands out typed DAOs
 * for User and Business, both keyed by Long, through the inherited getDao lookup.
 */
package com.sytefen.i28days.db;

import com.sytefen.i28days.bean.Business;
import com.sytefen.i28days.bean.User;
import com.garlanix.annotate.DataBase;
import com.garlanix.xgreendao.base.DBManager;

import de.greenrobot.dao.AbstractDao;

@DataBase(name = "days", version = 2)
public class XDBManager extends DBManager {
    public static AbstractDao<User, Long> getUserDao() {
        return getDao(User.class);
    }

    public static AbstractDao<Business, Long> getBusinessDao() {
        return getDao(Business.class);
    }
}
