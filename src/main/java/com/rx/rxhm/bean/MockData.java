/*
 * Builds random sample cart data and reads the display size. getUserData makes up to four
 * StoreBean entries, each holding a random number of ShopBean items. Each item's name is a random
 * slice of the alphabet and its price is 5 plus the length of that name. chooseBool is a mutable
 * public static list shared by every caller.
 */
package com.rx.rxhm.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MockData {
    private static final String MOCK = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
public static List<Boolean> chooseBool = new ArrayList<>();
    public static List<StoreBean> getUserData() {
        List<StoreBean> beans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            StoreBean storeBean = new StoreBean();
            List<ShopBean> shopBeen = new ArrayList<>();
            int curLength=0;
            // The bound calls new Random().nextInt(4) again on every pass, so the loop stops at
            // the first j not below a fresh draw of 0 to 3. A store therefore gets at most three
            // items. The loop ends at once when the first draw is 0, which happens with a chance
            // of one in four.
            for (int j = 0; j < new Random().nextInt(4); j++) {
                ShopBean shopBean = new ShopBean();
                int start = new Random().nextInt(MOCK.length());
                int end = new Random().nextInt(MOCK.length());
                // Takes the letters between the smaller and the larger index. For example, start 7
                // and end 3 give "DEFG" and a price of "9". Equal indexes give an empty string; it
                // is redrawn once below, and a second empty draw is kept with price "5".
                String value = MOCK.substring(Math.min(start, end), Math.max(start, end));
                if (TextUtils.isEmpty(value)) {
                    start = new Random().nextInt(MOCK.length());
                    end = new Random().nextInt(MOCK.length());
                    value = MOCK.substring(Math.min(start, end), Math.max(start, end));
                }
                shopBean.setPrice(String.valueOf(5 + value.length()));
                shopBean.setChoose(false);
                shopBean.setName(value);
                shopBean.setNumber(1);
                shopBeen.add(shopBean);
                curLength++;
            }
            // Stores that drew no items are dropped, so the list can hold zero to four stores.
            // Type keeps the loop index, so gaps such as TYPE--0 then TYPE--2 can appear.
            if (curLength>0) {
                storeBean.setShopBeen(shopBeen);
                storeBean.setType("TYPE--" + i);
                storeBean.setChoose(false);
                storeBean.setCurLength(curLength);
                storeBean.setEdit(false);
                beans.add(storeBean);
            }
        }
        return beans;
    }

    /**
     * Asks the context for the WindowManager and returns the default display's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getWidth();
    }

    /**
     * Returns the default display's height in pixels, found the same way as the width.
     */
    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getHeight();
    }



}
