/*
 * Maps Business objects to rows of the SQLite table "business" for the greenDAO base class
 * AbstractDao, keyed by the Long uid. createTable and dropTable manage the table. bindValues turns
 * an entity into statement parameters for writes, while readKey and the two readEntity methods
 * turn a cursor row back into a key or an entity. All of them depend on one column order, uid
 * first and photo3 last, shared by the Properties ordinals, the CREATE TABLE text, the bind
 * indexes and the cursor offsets. A per-instance map, filled in each constructor, lets callers
 * look up a Property by its name string.
 */
package com.garlanix.xgreendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sytefen.i28days.bean.Business;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

public class BusinessDao extends AbstractDao<Business, Long> {

    public static final String TABLENAME = "business";

    /**
     * Filled by initMap in both constructors, so it is complete once construction returns; its
     * keys are the property names, which here equal the column names.
     */
    public Map<String, Property> map = new HashMap<String, de.greenrobot.dao.Property>();
    /**
     * Properties of entity Business.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position in the table and the cursor offset readEntity adds, and
         * it is one less than the bind index, so Photo3 at ordinal 12 is bound at index 13.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "uid");
        public final static Property Bname = new Property(1, String.class, "bname", false, "bname");
        public final static Property Phone = new Property(2, String.class, "phone", false, "phone");
        public final static Property Province = new Property(3, String.class, "province", false, "province");
        public final static Property City = new Property(4, String.class, "city", false, "city");
        public final static Property Dist = new Property(5, String.class, "dist", false, "dist");
        public final static Property Address = new Property(6, String.class, "address", false, "address");
        public final static Property Lat = new Property(7, Double.class, "lat", false, "lat");
        public final static Property Lng = new Property(8, Double.class, "lng", false, "lng");
        public final static Property Charges = new Property(9, String.class, "charges", false, "charges");
        public final static Property Photo1 = new Property(10, String.class, "photo1", false, "photo1");
        public final static Property Photo2 = new Property(11, String.class, "photo2", false, "photo2");
        public final static Property Photo3 = new Property(12, String.class, "photo3", false, "photo3");
    }


    public BusinessDao(DaoConfig config) {
        super(config);
        initMap();
    }
    
    public BusinessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        initMap();
    }

    /**
     * Each Property is registered under its name string; a repeated key would overwrite the
     * earlier entry.
     */
    private void initMap() {
        map.put("uid", Properties.Uid);
        map.put("bname", Properties.Bname);
        map.put("phone", Properties.Phone);
        map.put("province", Properties.Province);
        map.put("city", Properties.City);
        map.put("dist", Properties.Dist);
        map.put("address", Properties.Address);
        map.put("lat", Properties.Lat);
        map.put("lng", Properties.Lng);
        map.put("charges", Properties.Charges);
        map.put("photo1", Properties.Photo1);
        map.put("photo2", Properties.Photo2);
        map.put("photo3", Properties.Photo3);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone; with false, running
        // it against an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"business\" (" +
                "\"uid\" INTEGER PRIMARY KEY NOT NULL," + // 0: uid
                "\"bname\" TEXT," + // 1: bname
                "\"phone\" TEXT," + // 2: phone
                "\"province\" TEXT," + // 3: province
                "\"city\" TEXT," + // 4: city
                "\"dist\" TEXT," + // 5: dist
                "\"address\" TEXT," + // 6: address
                "\"lat\" REAL," + // 7: lat
                "\"lng\" REAL," + // 8: lng
                "\"charges\" TEXT," + // 9: charges
                "\"photo1\" TEXT," + // 10: photo1
                "\"photo2\" TEXT," + // 11: photo2
                "\"photo3\" TEXT);"); // 12: photo3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"business\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Business entity) {
        // The statement is reused across entities, so old bindings are cleared first; a field that
        // is null is then left unbound and written as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so each field's index is its ordinal plus one.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String bname = entity.getBname();
        if (bname != null) {
            stmt.bindString(2, bname);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String dist = entity.getDist();
        if (dist != null) {
            stmt.bindString(6, dist);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        // The coordinates go into the REAL columns as doubles.
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(8, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(9, lng);
        }
 
        String charges = entity.getCharges();
        if (charges != null) {
            stmt.bindString(10, charges);
        }
 
        String photo1 = entity.getPhoto1();
        if (photo1 != null) {
            stmt.bindString(11, photo1);
        }
 
        String photo2 = entity.getPhoto2();
        if (photo2 != null) {
            stmt.bindString(12, photo2);
        }
 
        String photo3 = entity.getPhoto3();
        if (photo3 != null) {
            stmt.bindString(13, photo3);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the uid column holds NULL; offset is the index of this entity's first
        // column in the cursor row, for example 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Business readEntity(Cursor cursor, int offset) {
        Business entity = new Business();
        // uid is declared NOT NULL, so it is read without a null check; every other column is read
        // only when not NULL, leaving the new object's default otherwise.
        entity.setUid(cursor.getLong(offset + 0));
        if (!cursor.isNull(offset + 1)) {
            entity.setBname(cursor.getString(offset + 1));
        }
        if (!cursor.isNull(offset + 2)) {
            entity.setPhone(cursor.getString(offset + 2));
        }
        if (!cursor.isNull(offset + 3)) {
            entity.setProvince(cursor.getString(offset + 3));
        }
        if (!cursor.isNull(offset + 4)) {
            entity.setCity(cursor.getString(offset + 4));
        }
        if (!cursor.isNull(offset + 5)) {
            entity.setDist(cursor.getString(offset + 5));
        }
        if (!cursor.isNull(offset + 6)) {
            entity.setAddress(cursor.getString(offset + 6));
        }
        if (!cursor.isNull(offset + 7)) {
            entity.setLat(cursor.getDouble(offset + 7));
        }
        if (!cursor.isNull(offset + 8)) {
            entity.setLng(cursor.getDouble(offset + 8));
        }
        if (!cursor.isNull(offset + 9)) {
            entity.setCharges(cursor.getString(offset + 9));
        }
        if (!cursor.isNull(offset + 10)) {
            entity.setPhoto1(cursor.getString(offset + 10));
        }
        if (!cursor.isNull(offset + 11)) {
            entity.setPhoto2(cursor.getString(offset + 11));
        }
        if (!cursor.isNull(offset + 12)) {
            entity.setPhoto3(cursor.getString(offset + 12));
        }
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Business entity, int offset) {
        // Fills an existing entity in place; a NULL column sets that field to null.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setBname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDist(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLng(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setCharges(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhoto1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhoto2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhoto3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Business entity, long rowId) {
        // uid is the INTEGER PRIMARY KEY, so the key is taken from the entity as already set and
        // the rowId argument is not used.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Business entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getUid() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class it may write into existing entity objects, for
        // example through the in-place readEntity.
        return true;
    }

	public Property get(String key) {
		// Returns null for a name not registered in initMap, for example "Uid" with a capital
		// letter, since keys are case-sensitive.
		return map.get(key);
	}
	
    @Override
    public void deleteAll() {
        // Rows are deleted by the base class first; cascadeDeleteAll is then called, and with its
        // empty body the outcome equals the base deletion.
        super.deleteAll();
        cascadeDeleteAll();
    }
    
    public void cascadeDeleteAll() {
    }
    
}
