/*
 * Turns server JSON response strings into store, goods-list and evaluation beans with org.json.
 * Every method parses the whole string first, then goes on only when the top-level "result" equals
 * 1, and reads its payload from "obj": an object for single records, an array for lists. Fields
 * are read with getString, so any missing key throws JSONException. The exception is caught and
 * printed, and the method returns null, or for evaluations whatever was collected so far. Callers
 * must therefore treat null as "no data" rather than expect an empty response.
 */
package com.rx.rxhm.utils;

import android.util.Log;

import com.rx.rxhm.bean.EvaluateBean;
import com.rx.rxhm.bean.ShopDetailBean;
import com.rx.rxhm.bean.ShopListBean;
import com.rx.rxhm.bean.StoreDetailBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreModeParse {
    /**
     * Builds the StoreDetailBean only after all nine fields are read, so one missing key leaves
     * info null and the method returns null; a result other than 1 also returns null, after
     * logging.
     */
    public static StoreDetailBean getStoreDetailById(String json) {
        StoreDetailBean info = null;
        Log.e("fsx", "getStoreDetailById: 执行到");
        try {
            JSONObject response = new JSONObject(json);
            // getInt throws when "result" is absent or not numeric, which lands in the catch and
            // yields null.
            if (response.getInt("result") == 1) {
                JSONObject infoObj = response.getJSONObject("obj");
                String id = infoObj.getString("id");
                String name = infoObj.getString("name");
                String storeTime = infoObj.getString("storeTime");
                String storeAddress = infoObj.getString("storeAddress");
                String storeNumber = infoObj.getString("storeNumber");
                String storeComment = infoObj.getString("storeComment");
                String isCoupon = infoObj.getString("isCoupon");
                String scoreParam = infoObj.getString("scoreParam");
                String storePic = infoObj.getString("storePic");
                Log.e("fsx", "getStoreDetailById: 为1");
                info = new StoreDetailBean(id, name, storeTime, storeAddress, storeNumber, storeComment, isCoupon, scoreParam, storePic);
            } else {
                Log.e("fsx", "getStoreDetailById: 不为1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Returns null when result is not 1 or any element fails to parse, an empty list when "obj" is
     * an empty array, and otherwise one ShopListBean per element in array order.
     */
    public static ArrayList<ShopListBean> getShopListById(String json) {
        ArrayList<ShopListBean> info = null;
        try {
            JSONObject response = new JSONObject(json);
            if (response.getInt("result") == 1) {
                // The list is created only on success, which keeps a failed response (null)
                // distinguishable from a successful one with no shops (empty list).
                info = new ArrayList<>();
                JSONArray infoObj = response.getJSONArray("obj");
                for (int i = 0; i < infoObj.length(); i++) {
                    JSONObject shop = infoObj.getJSONObject(i);
                    String id = shop.getString("id");
                    String name = shop.getString("name");
                    String pic = shop.getString("pic");
                    String price = shop.getString("price");
                    String marketPrice = shop.getString("marketPrice");
                    String saleNum = shop.getString("saleNum");
                    String subTitle = shop.getString("subTitle");
                    String stack = shop.getString("stack");
                    // An empty price or market price is replaced with "0", so the bean never
                    // carries an empty amount; for example {"price":""} yields price "0", while
                    // "12.5" passes through unchanged.
                    if (price.equals("") || StringUtils.isEmpty(price))
                        price = "0";
                    if (marketPrice.equals("") || StringUtils.isEmpty(marketPrice))
                        marketPrice = "0";
                    String mark = shop.getString("mark");
                    ShopListBean sb = new ShopListBean();
                    sb.setId(id);
                    sb.setName(name);
                    sb.setPic(pic);
                    sb.setPrice(price);
                    sb.setMarketPrice(marketPrice);
                    sb.setMark(mark);
                    sb.setSaleNum(saleNum);
                    sb.setSubTitle(subTitle);
                    info.add(sb);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops any shops already added, so a partly parsed list is never returned.
            info = null;
        }
        return info;
    }

    /**
     * A missing key among the goods, store and reviewer fields below throws and is caught, leaving
     * info null.
     */
    public static ShopDetailBean getShopDetailById(String json) {
        ShopDetailBean info = null;
        try {
            JSONObject response = new JSONObject(json);
            if (response.getInt("result") == 1) {
                JSONObject shop  = response.getJSONObject("obj");
                String goodsId = shop.getString("goodsId");
                String title = shop.getString("title");
                String stack = shop.getString("stack");
                String pic = shop.getString("pic");
                String price = shop.getString("price");
                String marketPrice = shop.getString("marketPrice");
                String score = shop.getString("score");
                String storeId = shop.getString("storeId");
                String name = shop.getString("name");
                String storeTime = shop.getString("storeTime");
                String storeAddress = shop.getString("storeAddress");
                String storeNumber = shop.getString("storeNumber");
                String classifyId = shop.getString("classifyId");
                String usersId = shop.getString("usersId");
                String userName = shop.getString("userName");
                String userPic = shop.getString("userPic");
                String mark = shop.getString("mark");
                String createTime = shop.getString("createTime");
                String comments = shop.getString("comments");
                String goodsComments = shop.getString("goodsComments");
                String commentsPic = shop.getString("commentsPic");
                String isCoupon = shop.getString("isCoupon");
                // Same empty-to-"0" rule for both prices as in getShopListById.
                if (price.equals("") || StringUtils.isEmpty(price))
                    price = "0";
                if (marketPrice.equals("") || StringUtils.isEmpty(marketPrice))
                    marketPrice = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Parses evaluations only when result is 1 and totalNum is non-zero; if either check fails it
     * returns null, so a response with no reviews gives null rather than an empty list.
     */
    public static ArrayList<EvaluateBean> getEvaluateByIdData(String json){
        ArrayList<EvaluateBean> infoList = null;
        try {
            JSONObject response = new JSONObject(json);
            // && short-circuits, so totalNum is read only when result is 1 and a failure response
            // without totalNum does not throw.
            if (response.getInt("result") == 1 && response.getInt("totalNum") != 0 ){
                infoList = new ArrayList<>();
                JSONArray infoObj = response.getJSONArray("obj");
                for (int i = 0; i < infoObj.length(); i++) {
                    JSONObject evaluate = infoObj.getJSONObject(i);
                    String usersId = evaluate.getString("usersId");
                    String userName = evaluate.getString("userName");
                    String pic = evaluate.getString("pic");
                    String createTime = evaluate.getString("createTime");
                    String comments = evaluate.getString("comments");
                    String commentPic = evaluate.getString("commentPic");
                    String price = evaluate.getString("price");
                    String marketPrice = evaluate.getString("marketPrice");
                    String mark = evaluate.getString("mark");
                    String param = evaluate.getString("param");
                    EvaluateBean evaluates = new EvaluateBean(usersId,userName,pic,createTime,comments,commentPic,price,marketPrice,mark,param);
                    infoList.add(evaluates);
                }
            }
        }catch (JSONException e) {
            // infoList is not reset here, so if the third element lacks a key, the two evaluations
            // already added are still returned.
            e.printStackTrace();
        }
        return infoList;
    }
}
