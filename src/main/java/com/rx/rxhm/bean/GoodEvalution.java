/*
 * Mutable holder for an evaluation while the user writes it. goodId, storeId and orderId identify
 * the ordered item, and grade, text, anonymous flag and picked images are set as the user acts.
 * Every field has a getter and a setter, so the same object is updated in place.
 */
package com.rx.rxhm.bean;

import android.net.Uri;

import java.util.List;

/**
 * The evaluation being written for one ordered goods item: the mark ("0" when not rated), the text,
 * the anonymous flag ("1" anonymous, "2" not) and the picked image uris.
 */
public class GoodEvalution {
    private String goodId;
    private String storeId;
    private String orderId;
    /**
     * The grade is text. "0" means not rated, so a check for a rating has to treat "0" like null.
     */
    private String grade;
    private String description;
    private String anonymous;
    /**
     * These are Uris, not file paths. The list stays null until set, and the setter keeps the list
     * it is given rather than a copy.
     */
    private List<Uri> pathes;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public List<Uri> getPathes() {
        return pathes;
    }

    public void setPathes(List<Uri> pathes) {
        this.pathes = pathes;
    }
}
