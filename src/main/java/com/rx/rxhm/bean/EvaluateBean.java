/*
 * Fixed record of one evaluation row. The ten-argument constructor sets every field once, and the
 * values stay as text; seven of them have getters.
 */
package com.rx.rxhm.bean;

/**
 * One buyer evaluation of a goods item; pic and commentPic hold image paths joined by ";".
 */
public class EvaluateBean {
    private String usersId;
    private String userName;
    /**
     * Several paths are joined in one string. Splitting on ";" turns "a.jpg;b.jpg" into two paths,
     * while an empty string gives a single empty entry.
     */
    private String pic;
    private String createTime;
    private String comments;
    private String commentPic;
    private String price;
    private String marketPrice;
    private String mark;
    private String param;

    /**
     * All ten arguments are String, so their order is what matches each value to its field;
     * usersId comes first and param last.
     */
    public EvaluateBean(String usersId, String userName, String pic, String createTime, String comments, String commentPic, String price, String marketPrice, String mark, String param) {
        this.usersId = usersId;
        this.userName = userName;
        this.pic = pic;
        this.createTime = createTime;
        this.comments = comments;
        this.commentPic = commentPic;
        this.price = price;
        this.marketPrice = marketPrice;
        this.mark = mark;
        this.param = param;
    }

    public String getUserName() {
        return userName;
    }

    public String getPic() {
        return pic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getComments() {
        return comments;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public String getMark() {
        return mark;
    }

    public String getParam() {
        return param;
    }
}
