/*
 * Maps User objects to rows of the SQLite table "user" for greenDAO's AbstractDao, keyed by the
 * Long uid. It creates and drops the table, binds fields into statements for writes, and reads
 * keys and entities back from cursor rows. The Properties ordinals, the CREATE TABLE column order,
 * the bind indexes (ordinal plus one) and the cursor offsets must stay aligned. A per-instance
 * name-to-Property map is filled in each constructor for lookup by string.
 */
package com.garlanix.xgreendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sytefen.i28days.bean.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "user";

    /**
     * Filled by initMap from both constructors; keys equal both the property names and the column
     * names, including the mixed-case "groupName".
     */
    public Map<String, Property> map = new HashMap<String, de.greenrobot.dao.Property>();
    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, Long.class, "uid", true, "uid");
        public final static Property Realname = new Property(1, String.class, "realname", false, "realname");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "mobile");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "avatar");
        /**
         * The Integer fields agreement, group and type are stored in INTEGER columns, bound with
         * bindLong and read back with getInt.
         */
        public final static Property Agreement = new Property(4, Integer.class, "agreement", false, "agreement");
        public final static Property Group = new Property(5, Integer.class, "group", false, "group");
        public final static Property GroupName = new Property(6, String.class, "groupName", false, "groupName");
        public final static Property Type = new Property(7, Integer.class, "type", false, "type");
    }


    public UserDao(DaoConfig config) {
        super(config);
        initMap();
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        initMap();
    }

    private void initMap() {
        map.put("uid", Properties.Uid);
        map.put("realname", Properties.Realname);
        map.put("mobile", Properties.Mobile);
        map.put("avatar", Properties.Avatar);
        map.put("agreement", Properties.Agreement);
        map.put("group", Properties.Group);
        map.put("groupName", Properties.GroupName);
        map.put("type", Properties.Type);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the statement a no-op for an existing table; without it execSQL
        // throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which matters for "group", an SQL keyword that would
        // otherwise make the statement invalid.
        db.execSQL("CREATE TABLE " + constraint + "\"user\" (" +
                "\"uid\" INTEGER PRIMARY KEY NOT NULL," + // 0: uid
                "\"realname\" TEXT," + // 1: realname
                "\"mobile\" TEXT," + // 2: mobile
                "\"avatar\" TEXT," + // 3: avatar
                "\"agreement\" INTEGER," + // 4: agreement
                "\"group\" INTEGER," + // 5: group
                "\"groupName\" TEXT," + // 6: groupName
                "\"type\" INTEGER);"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first keeps bindings from the previous entity out of this one; a null field
        // stays unbound and is written as NULL.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(2, realname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        Integer agreement = entity.getAgreement();
        if (agreement != null) {
            // The Integer is widened to long for binding; index 5 is ordinal 4 plus one.
            stmt.bindLong(5, agreement);
        }
 
        Integer group = entity.getGroup();
        if (group != null) {
            stmt.bindLong(6, group);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the uid column is NULL; otherwise the value at offset, the index of this
        // entity's first column in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        // uid is read without a null check because the column is NOT NULL; fields whose column is
        // NULL keep the new object's default.
        entity.setUid(cursor.getLong(offset + 0));
        if (!cursor.isNull(offset + 1)) {
            entity.setRealname(cursor.getString(offset + 1));
        }
        if (!cursor.isNull(offset + 2)) {
            entity.setMobile(cursor.getString(offset + 2));
        }
        if (!cursor.isNull(offset + 3)) {
            entity.setAvatar(cursor.getString(offset + 3));
        }
        if (!cursor.isNull(offset + 4)) {
            entity.setAgreement(cursor.getInt(offset + 4));
        }
        if (!cursor.isNull(offset + 5)) {
            entity.setGroup(cursor.getInt(offset + 5));
        }
        if (!cursor.isNull(offset + 6)) {
            entity.setGroupName(cursor.getString(offset + 6));
        }
        if (!cursor.isNull(offset + 7)) {
            entity.setType(cursor.getInt(offset + 7));
        }
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing User in place, but a NULL column leaves that field as it was, so a
        // value set before the call survives when its column is NULL.
        entity.setUid(cursor.getLong(offset + 0));
        if (!cursor.isNull(offset + 1)) {
            entity.setRealname(cursor.getString(offset + 1));
        }
        if (!cursor.isNull(offset + 2)) {
            entity.setMobile(cursor.getString(offset + 2));
        }
        if (!cursor.isNull(offset + 3)) {
            entity.setAvatar(cursor.getString(offset + 3));
        }
        if (!cursor.isNull(offset + 4)) {
            entity.setAgreement(cursor.getInt(offset + 4));
        }
        if (!cursor.isNull(offset + 5)) {
            entity.setGroup(cursor.getInt(offset + 5));
        }
        if (!cursor.isNull(offset + 6)) {
            entity.setGroupName(cursor.getString(offset + 6));
        }
        if (!cursor.isNull(offset + 7)) {
            entity.setType(cursor.getInt(offset + 7));
        }
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // The key comes from the uid the entity already carries; the rowId argument is not used.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getUid() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write into loaded User objects, for example through
        // the in-place readEntity.
        return true;
    }

	public Property get(String key) {
		// Lookup is by exact, case-sensitive name, so "groupname" returns null while "groupName"
		// finds the Property.
		return map.get(key);
	}
	
    @Override
    public void deleteAll() {
        // Base deletion runs first, then cascadeDeleteAll, whose empty body adds nothing.
        super.deleteAll();
        cascadeDeleteAll();
    }
    
    public void cascadeDeleteAll() {
    }
    
}
