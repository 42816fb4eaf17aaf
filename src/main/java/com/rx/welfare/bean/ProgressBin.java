/*
 * As in RecordBean and unlike BackBean, maxPage and the list sit at top level, with obj being the
 * List of PublicBean entries itself.
 */
package com.rx.welfare.bean;

import java.util.List;

/**
 * 公益项目进展分页.
 */
public class ProgressBin {
    private int maxPage;
    private List<PublicBean> obj;

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public List<PublicBean> getObj() {
        return obj;
    }

    public void setObj(List<PublicBean> obj) {
        this.obj = obj;
    }
}
