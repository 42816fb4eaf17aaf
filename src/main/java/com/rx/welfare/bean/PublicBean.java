/*
 * Plain holder of four strings for one progress entry. Callers split summaryPic themselves to get
 * separate paths; an empty piece, such as the one between two adjacent separators, is the kind of
 * path MyGridViewAdapter hides.
 */
package com.rx.welfare.bean;

/**
 * 公益项目的一条进展: summaryPic 为以 ";" 分隔的图片路径.
 */
public class PublicBean {
    private String title;
    private String summary;
    private String summaryPic;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummaryPic() {
        return summaryPic;
    }

    public void setSummaryPic(String summaryPic) {
        this.summaryPic = summaryPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
