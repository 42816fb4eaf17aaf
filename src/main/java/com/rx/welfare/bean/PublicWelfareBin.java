/*
 * Holds the home page projects as a top-level list obj, without maxPage. Each entry keeps id,
 * title, pic and love as strings; id is a String here, unlike the int ids in the umbrella beans,
 * so it is passed on or compared as text. pic is one string, and nothing here checks whether it
 * holds several paths.
 */
package com.rx.welfare.bean;

import java.util.List;

/**
 * 公益首页的项目: 标题, 图片, 爱心数.
 */
public class PublicWelfareBin {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String id;
        private String title;
        private String pic;
        private String love;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }
    }
}
