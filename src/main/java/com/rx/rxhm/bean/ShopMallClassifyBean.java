package com.rx.rxhm.bean;

/**
 * A goods category tab of a mall store (id and display name).
 */
public class ShopMallClassifyBean {
    private String id;
    private String name;

    public ShopMallClassifyBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
