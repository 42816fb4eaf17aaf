/*
 * Persists a shopping cart in one SQLite table as a flat sequence of rows: a type 0 row marks a
 * store, and the type 1 rows after it are that store's goods. addShopCartData writes a mixed list
 * of StoreBean and ShopBean objects in order. queryShop reads the rows back and rebuilds the same
 * flat shape, with each StoreBean followed by its ShopBean children. The constructor opens one
 * writable connection, which every method reuses.
 */
package com.rx.rxhm.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.db.ShopCartOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopCartManager {
    private SQLiteDatabase mDB;
    private ShopCartOpenHelper mHelper;

    public ShopCartManager(Context context) {
        mHelper = new ShopCartOpenHelper(context);
        // Opened once here; all later inserts, deletes and queries share this handle.
        mDB = mHelper.getWritableDatabase();
    }

    public void addShop(ShopBean shopBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", shopBean.getName());
        contentValues.put("price", shopBean.getPrice());
        contentValues.put("number", shopBean.getNumber());
        // Only name, price, number and type are written, so a row added here has a null
        // shopCartId, marketPrice and pic.
        contentValues.put("type", 1);
        mDB.insert(ShopCartOpenHelper.DB_TABLE_NAME, null, contentValues);
    }

    /**
     * Expects each StoreBean to be followed by its own ShopBean items. The order of the list
     * becomes the order of the rows, and queryShop relies on that order to regroup goods under
     * stores.
     */
    public void addShopCartData(ArrayList<Object> mShopCartList) {

        for (int i = 0; i < mShopCartList.size(); i++) {

            if (isGroup(mShopCartList, i)) {
                StoreBean storeBean = getGroupUserBean(mShopCartList, i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("shopCartId", storeBean.getStoreId());
                // A store row reuses the name column for the store's type and fills the goods-only
                // columns with empty strings and zero.
                contentValues.put("name", storeBean.getType());
                contentValues.put("price", "");
                contentValues.put("marketPrice", "");
                contentValues.put("pic", "");
                contentValues.put("number", 0);
                contentValues.put("type", 0);
                mDB.insert(ShopCartOpenHelper.DB_TABLE_NAME, null, contentValues);
            } else {
                ShopBean shopBean = getChildUser(mShopCartList, i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("shopCartId", shopBean.getGoodId());
                contentValues.put("name", shopBean.getName());
                contentValues.put("price", shopBean.getPrice());
                contentValues.put("marketPrice", shopBean.getMarketPrice());
                contentValues.put("pic", shopBean.getPic());
                contentValues.put("number", shopBean.getNumber());
                contentValues.put("type", 1);
                mDB.insert(ShopCartOpenHelper.DB_TABLE_NAME, null, contentValues);
            }

        }

    }

    public List<Object> queryShop() {
        List<Object> mData = new ArrayList<>();
        ArrayList<ShopBean> childList = new ArrayList<>();
        // There is no ORDER BY, so the grouping below assumes the rows come back in the order they
        // were inserted.
        Cursor cursor = mDB.rawQuery("select * from " + ShopCartOpenHelper.DB_TABLE_NAME, null);
        String groupId = null;
        String groupName = null;
        String prevGroupId = null;
        String prevGroupName = null;
        int groupCount = 0;
        while (cursor.moveToNext()) {

            // type 0 is a store row, type 1 is a goods row
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            if (type == 0) {
                groupCount = groupCount + 1;
                prevGroupId = groupId;
                prevGroupName = groupName;
                groupId = cursor.getString(cursor.getColumnIndex("shopCartId"));
                groupName = cursor.getString(cursor.getColumnIndex("name"));
            } else if (type == 1) {

                String shopCartId = cursor.getString(cursor.getColumnIndex("shopCartId"));
                String goodName = cursor.getString(cursor.getColumnIndex("name"));
                String goodPrice = cursor.getString(cursor.getColumnIndex("price"));
                String goodMarketPrice = cursor.getString(cursor.getColumnIndex("marketPrice"));
                String goodPic = cursor.getString(cursor.getColumnIndex("pic"));
                int num = cursor.getInt(cursor.getColumnIndex("number"));
                // shopCartId fills two of the arguments, and groupId ties the item to the store
                // row read most recently.
                childList.add(new ShopBean(null, shopCartId, groupId, shopCartId, goodPic, goodName, false, null, goodMarketPrice, goodPrice, num, null, null, null));
            }

            // A second store row means the previous store has ended, so it is flushed;
            // cursor.isLast() flushes the final one. On the second store row, groupId and
            // groupName already hold the new store's values, so that flush uses the previous ones.
            if (groupCount == 2 || cursor.isLast()) {
                StoreBean storeBean = new StoreBean(groupCount == 2 ? prevGroupId : groupId,
                        groupCount == 2 ? prevGroupName : groupName, "", childList, false, childList.size(), false);
                mData.add(storeBean);
                for (int i = 0; i < childList.size(); i++) {
                    mData.add(childList.get(i));
                }
                // Example: rows store A, goods 1, goods 2, store B, goods 3. At store B the count
                // reaches 2, and A is flushed with goods 1 and 2. The count then drops back to 1.
                // At goods 3, the last row, B is flushed with goods 3.
                groupCount = groupCount - 1;
                // A fresh list is needed because the flushed StoreBean keeps a reference to the
                // old one.
                childList = new ArrayList<>();
            }
        }

        cursor.close();
        return mData;
    }

    public void delShop(String name) {
        // Matches on name alone, so every row with that name is removed, including store rows
        // whose name column holds a matching type.
        String whereClause = "name = ?";
        mDB.delete(ShopCartOpenHelper.DB_TABLE_NAME, whereClause, new String[]{name});
    }

    public void delShopGroups() {
    }

    public void clearShops() {
        // Runs through execSQL, so a failing statement is only printed and is not reported to the
        // caller.
        execSQL("DELETE FROM " + ShopCartOpenHelper.DB_TABLE_NAME);
    }

    public void clearShopTable() {
        // SQLiteOpenHelper runs onCreate only for a new database file, so the table is made again
        // here for later inserts and queries.
        execSQL(" DROP TABLE IF EXISTS " + ShopCartOpenHelper.DB_TABLE_NAME);
        mHelper.onCreate(mDB);
    }

    private void execSQL(String sql) {
        try {
            mDB.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ShopBean getChildUser(ArrayList<Object> mData, int groupPosition) {
        return (ShopBean) mData.get(groupPosition);
    }

    public StoreBean getGroupUserBean(ArrayList<Object> mData, int groupPosition) {
        return (StoreBean) mData.get(groupPosition);
    }

    private boolean isGroup(ArrayList<Object> mData, int groupPosition) {
        if (mData.get(groupPosition) instanceof StoreBean) {
            return true;
        }
        return false;
    }
}
