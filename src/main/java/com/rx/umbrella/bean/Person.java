/*
 * Wraps the umbrella account user two levels deep, obj then user, so readers must null-check obj
 * and user before reading any field. Every field of UserBean is a String, including deposit and
 * is_salesmans, and none of them is interpreted here.
 */
package com.rx.umbrella.bean;

/**
 * 共享雨伞账户: 昵称, 头像, 押金, 是否为商家 (is_salesmans).
 */
public class Person {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            private String nikename;
            private String pic;
            private String deposit;
            /**
             * A string, not a boolean; any comparison of its value happens in callers.
             */
            private String is_salesmans;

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

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getIs_salesmans() {
                return is_salesmans;
            }

            public void setIs_salesmans(String is_salesmans) {
                this.is_salesmans = is_salesmans;
            }
        }
    }
}
