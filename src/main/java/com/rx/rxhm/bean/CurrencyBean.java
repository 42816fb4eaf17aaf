package com.rx.rxhm.bean;

/**
 * One wallet or store ledger row, filled by hand from the reply keys money, createTime, type, state,
 * table and message; type holds the direction text ("收入" or "支出").
 */
public class CurrencyBean {
    private String num;
    private String createTime;
    private String rechargeType;
    private String type;
    private String table;
    private String massage;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }
}
