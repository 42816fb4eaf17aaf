/*
 * Models the friends list reply: obj holds one ObjBean per friend, with ids, names, an avatar path
 * and a sort letter. Every field is text and has a setter, so entries can be built or changed in
 * the app as well as read from the reply.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the friends list; pinyin is not sent by the server but filled in by the app (the upper
 * case first letter of the nickname, or "#").
 */
public class AllFriendsBean {
    /**
     * getObj returns this list itself, not a copy, so changes made through it show in this bean.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Serializable and made only of strings, so a friend can be passed whole in an Intent or
     * Bundle with nothing more needed.
     */
    public static class ObjBean implements Serializable {
        private String id;
        private String name;
        private String nike;
        private String userName;
        private String userPic;
        private String pinyin;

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

        public String getNike() {
            return nike;
        }

        public void setNike(String nike) {
            this.nike = nike;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
