/*
 * Nests the user record two levels down, as PersonInfo.ObjBean.UsersBean, following the obj.users
 * path of the JSON it is read from. The outer classes declare no fields of their own. UsersBean is
 * Serializable and holds only strings, so a user can be put whole into an Intent or Bundle.
 */
package com.rx.rxhm.bean;

import java.io.Serializable;

/**
 * The signed-in user as kept in the cached "userToken" JSON (its users object).
 */
public class PersonInfo {
    /**
     * ObjBean declares no fields, only the nested UsersBean, so it serves just as a scope for the
     * user type.
     */
    public static class ObjBean {
        /**
         * Every field has a setter. password and friendId have no getter, so they can be written
         * but not read back through this class.
         */
        public static class UsersBean implements Serializable {
            private String id;
            private String userName;
            private String password;
            private String name;
            private String nikename;
            private String pic;
            private String six;
            /**
             * The birthday is text, not a date, so it has to be parsed before any date arithmetic.
             */
            private String birthday;
            private String email;
            private String idCard;
            private String friendId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNikename() {
                return nikename;
            }

            public void setNikename(String nikename) {
                this.nikename = nikename;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getSix() {
                return six;
            }

            public void setSix(String six) {
                this.six = six;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
            }
        }
    }
}
