/*
 * Groups shopping-list items under one store. Implementing Serializable lets the group be passed
 * in an Intent or a Bundle. The getter guarantees a list is always returned, even if null was set.
 */
package com.rx.supermarket.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物清单中一个门店的商品: 门店 id/name, 加入清单的时间 startTime (yyyy-MM-dd HH:mm:ss) 和商品 list.
 */
public class QRCodeGoodListBean implements Serializable {
    private String id;
    private String name;
    /**
     * The time is a formatted string, so sorting or comparing it means parsing it first.
     */
    private String startTime;
    /**
     * Starts out as an empty list, so items can be added straight away.
     */
    private ArrayList<QRCodeGoodBean> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public ArrayList<QRCodeGoodBean> getList() {
        // After setList(null), or any path that leaves the field null, a fresh empty list is
        // created and stored. Items added to the returned list are therefore kept.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(ArrayList<QRCodeGoodBean> list) {
        this.list = list;
    }
}
