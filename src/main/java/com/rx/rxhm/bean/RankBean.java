/*
 * Carries rank and credit figures as Strings, with one getter and setter per field and no
 * constructor besides the default. No field is computed from another, so the figures agree only if
 * the code that fills them makes them agree.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so the whole object can be written with
 * Java serialization without extra handling.
 */
public class RankBean implements Serializable{
    /**
     * 当前分数
     */
    private String credit;
    /**
     * 下一等级名称
     */
    private String nextRankName;
    /**
     * 下一等级分数
     */
    private String nextCredit;
    /**
     * 与下一等级相差分数
     */
    private String differCredit;
    /**
     * 有效期
     */
    private String validityDate;
    /**
     * 当前等级
     */
    private String rankName;
    /**
     * 上一等级
     */
    private String previousRankName;

    /**
     * Pairs with previousRankName by meaning only. Each is set on its own, and neither setter
     * touches the other.
     */
    private String previousCredit;

    /**
     * Set and read as raw text; nothing here relates it to credit or the other figures.
     */
    private String downCredit;

    /**
     * Another text figure with no validation. An empty or non-numeric string is kept as given.
     */
    private String minLevelCredit;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }



    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getNextRankName() {
        return nextRankName;
    }

    public void setNextRankName(String nextRankName) {
        this.nextRankName = nextRankName;
    }

    public String getNextCredit() {
        return nextCredit;
    }

    public void setNextCredit(String nextCredit) {
        this.nextCredit = nextCredit;
    }

    /**
     * Returns the stored string rather than computing nextCredit minus credit. With credit "80"
     * and nextCredit "100", this yields "20" only if a caller set it so.
     */
    public String getDifferCredit() {
        return differCredit;
    }

    public void setDifferCredit(String differCredit) {
        this.differCredit = differCredit;
    }

    public String getPreviousRankName() {
        return previousRankName;
    }

    public void setPreviousRankName(String previousRankName) {
        this.previousRankName = previousRankName;
    }

    public String getPreviousCredit() {
        return previousCredit;
    }

    public void setPreviousCredit(String previousCredit) {
        this.previousCredit = previousCredit;
    }

    public String getDownCredit() {
        return downCredit;
    }

    public void setDownCredit(String downCredit) {
        this.downCredit = downCredit;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getMinLevelCredit() {
        return minLevelCredit;
    }

    public void setMinLevelCredit(String minLevelCredit) {
        this.minLevelCredit = minLevelCredit;
    }
}
