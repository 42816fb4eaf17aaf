/*
 * Maps FlashSaleGoodsBean objects to rows of one SQLite table for greenDAO.
 * DaoMaster.createAllTables calls createTable, and each DaoSession made by DaoMaster uses this
 * DAO, calling bindValues when saving and readEntity when loading. Column positions, Property
 * ordinals, cursor offsets and bind indexes (ordinal + 1) all follow the same 0 to 18 order, so
 * adding or moving a column means changing every one of them together.
 */
package com.rx.rxhm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.rx.limited.bean.FlashSaleGoodsBean;

/**
 * DAO for table "FLASH_SALE_GOODS_BEAN": the flash-sale reminders the user has set. The Long
 * flashId is the row key (assigned on insert when null).
 */
public class FlashSaleGoodsBeanDao extends AbstractDao<FlashSaleGoodsBean, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "FLASH_SALE_GOODS_BEAN";

    /**
     * Properties of entity FlashSaleGoodsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, the fourth marks the key column,
         * and the last is the column name used in SQL.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        /**
         * The only key column; its SQL name is _id, and INTEGER PRIMARY KEY makes it SQLite's
         * rowid, so a row inserted with it unbound gets the next free number.
         */
        public final static Property FlashId = new Property(1, Long.class, "flashId", true, "_id");
        public final static Property GoodsId = new Property(2, String.class, "goods_id", false, "GOODS_ID");
        public final static Property FlashSaleId = new Property(3, String.class, "flash_sale_id", false, "FLASH_SALE_ID");
        /**
         * Primitive ints become NOT NULL columns and always hold a value, 0 by default.
         */
        public final static Property Number = new Property(4, int.class, "number", false, "NUMBER");
        public final static Property FlashNumber = new Property(5, int.class, "flash_number", false, "FLASH_NUMBER");
        public final static Property SaleNumber = new Property(6, int.class, "sale_number", false, "SALE_NUMBER");
        public final static Property Score = new Property(7, String.class, "score", false, "SCORE");
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(10, String.class, "sub_title", false, "SUB_TITLE");
        public final static Property Pic = new Property(11, String.class, "pic", false, "PIC");
        public final static Property MarketPrice = new Property(12, String.class, "market_price", false, "MARKET_PRICE");
        public final static Property GPrice = new Property(13, String.class, "g_price", false, "G_PRICE");
        /**
         * A Java boolean, stored as INTEGER 0 or 1 in a NOT NULL column.
         */
        public final static Property IsSetting = new Property(14, boolean.class, "isSetting", false, "IS_SETTING");
        public final static Property StartTime = new Property(15, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(16, String.class, "endTime", false, "END_TIME");
        public final static Property TitleTime = new Property(17, String.class, "titleTime", false, "TITLE_TIME");
        /**
         * A primitive long, so its column is NOT NULL as well.
         */
        public final static Property ServerTimes = new Property(18, long.class, "serverTimes", false, "SERVER_TIMES");
    }


    public FlashSaleGoodsBeanDao(DaoConfig config) {
        super(config);
    }

    public FlashSaleGoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes positions 0 to 18, which readEntity reads by offset and
        // bindValues fills from index 1.
        db.execSQL("CREATE TABLE " + constraint + "\"FLASH_SALE_GOODS_BEAN\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"_id\" INTEGER PRIMARY KEY," + // 1: flashId
                "\"GOODS_ID\" TEXT," + // 2: goods_id
                "\"FLASH_SALE_ID\" TEXT," + // 3: flash_sale_id
                "\"NUMBER\" INTEGER NOT NULL," + // 4: number
                "\"FLASH_NUMBER\" INTEGER NOT NULL," + // 5: flash_number
                "\"SALE_NUMBER\" INTEGER NOT NULL," + // 6: sale_number
                "\"SCORE\" TEXT," + // 7: score
                "\"PRICE\" TEXT," + // 8: price
                "\"TITLE\" TEXT," + // 9: title
                "\"SUB_TITLE\" TEXT," + // 10: sub_title
                "\"PIC\" TEXT," + // 11: pic
                "\"MARKET_PRICE\" TEXT," + // 12: market_price
                "\"G_PRICE\" TEXT," + // 13: g_price
                "\"IS_SETTING\" INTEGER NOT NULL," + // 14: isSetting
                "\"START_TIME\" TEXT," + // 15: startTime
                "\"END_TIME\" TEXT," + // 16: endTime
                "\"TITLE_TIME\" TEXT," + // 17: titleTime
                "\"SERVER_TIMES\" INTEGER NOT NULL);"); // 18: serverTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLASH_SALE_GOODS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlashSaleGoodsBean entity) {
        // The statement is reused from row to row, and null fields are skipped rather than bound;
        // clearing first makes a skipped field NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // When flashId is null, parameter 2 stays unbound, so _id gets NULL and SQLite picks a new
        // rowid; updateKeyAfterInsert then copies it back into the entity.
        Long flashId = entity.getFlashId();
        if (flashId != null) {
            stmt.bindLong(2, flashId);
        }
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(3, goods_id);
        }
 
        String flash_sale_id = entity.getFlash_sale_id();
        if (flash_sale_id != null) {
            stmt.bindString(4, flash_sale_id);
        }
        // Primitive fields are bound every time, so these NOT NULL columns never receive NULL.
        stmt.bindLong(5, entity.getNumber());
        stmt.bindLong(6, entity.getFlash_number());
        stmt.bindLong(7, entity.getSale_number());
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String sub_title = entity.getSub_title();
        if (sub_title != null) {
            stmt.bindString(11, sub_title);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(12, pic);
        }
 
        String market_price = entity.getMarket_price();
        if (market_price != null) {
            stmt.bindString(13, market_price);
        }
 
        String g_price = entity.getG_price();
        if (g_price != null) {
            stmt.bindString(14, g_price);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(15, entity.getIsSetting() ? 1L: 0L);
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(16, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(17, endTime);
        }
 
        String titleTime = entity.getTitleTime();
        if (titleTime != null) {
            stmt.bindString(18, titleTime);
        }
        // Index 19 is the last parameter and matches serverTimes at column position 18.
        stmt.bindLong(19, entity.getServerTimes());
    }

    /**
     * Does the same binding as the DatabaseStatement version above, but for Android's
     * SQLiteStatement; both must change together, or rows saved through the two paths would
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FlashSaleGoodsBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long flashId = entity.getFlashId();
        if (flashId != null) {
            stmt.bindLong(2, flashId);
        }
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(3, goods_id);
        }
 
        String flash_sale_id = entity.getFlash_sale_id();
        if (flash_sale_id != null) {
            stmt.bindString(4, flash_sale_id);
        }
        stmt.bindLong(5, entity.getNumber());
        stmt.bindLong(6, entity.getFlash_number());
        stmt.bindLong(7, entity.getSale_number());
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String sub_title = entity.getSub_title();
        if (sub_title != null) {
            stmt.bindString(11, sub_title);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(12, pic);
        }
 
        String market_price = entity.getMarket_price();
        if (market_price != null) {
            stmt.bindString(13, market_price);
        }
 
        String g_price = entity.getG_price();
        if (g_price != null) {
            stmt.bindString(14, g_price);
        }
        stmt.bindLong(15, entity.getIsSetting() ? 1L: 0L);
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(16, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(17, endTime);
        }
 
        String titleTime = entity.getTitleTime();
        if (titleTime != null) {
            stmt.bindString(18, titleTime);
        }
        stmt.bindLong(19, entity.getServerTimes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 1 (_id), so it reads offset + 1; with offset 0 that is column 1. A
        // NULL _id gives a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public FlashSaleGoodsBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the same code reads a plain
        // query (offset 0) or a joined one; with offset 3, id comes from column 3 and flashId from
        // column 4. Nullable columns are checked with isNull first, so NULL becomes Java null.
        FlashSaleGoodsBean entity = new FlashSaleGoodsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // flashId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // flash_sale_id
            cursor.getInt(offset + 4), // number
            cursor.getInt(offset + 5), // flash_number
            cursor.getInt(offset + 6), // sale_number
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // score
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sub_title
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pic
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // market_price
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // g_price
            cursor.getShort(offset + 14) != 0, // isSetting
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // startTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // endTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // titleTime
            cursor.getLong(offset + 18) // serverTimes
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FlashSaleGoodsBean entity, int offset) {
        // Refills an existing entity from the same columns in the same order as the constructor
        // call above, overwriting every field and setting a field to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFlashId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGoods_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlash_sale_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumber(cursor.getInt(offset + 4));
        entity.setFlash_number(cursor.getInt(offset + 5));
        entity.setSale_number(cursor.getInt(offset + 6));
        entity.setScore(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSub_title(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMarket_price(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setG_price(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any non-zero value means true, matching the 1 or 0 that bindValues writes.
        entity.setIsSetting(cursor.getShort(offset + 14) != 0);
        entity.setStartTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEndTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTitleTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // serverTimes is NOT NULL, so it is read without an isNull check.
        entity.setServerTimes(cursor.getLong(offset + 18));
     }

    @Override
    protected final Long updateKeyAfterInsert(FlashSaleGoodsBean entity, long rowId) {
        // Copies the rowid SQLite assigned into flashId, so later updates and deletes through this
        // DAO find the row by its key; the same value is returned as the key.
        entity.setFlashId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FlashSaleGoodsBean entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getFlashId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FlashSaleGoodsBean entity) {
        // True only when flashId is non-null.
        return entity.getFlashId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets stored rows be updated in place by their key.
        return true;
    }

}
