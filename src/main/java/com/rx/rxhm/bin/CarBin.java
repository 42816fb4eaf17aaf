package com.rx.rxhm.bin;

import java.util.List;

/**
 * Reply of the car insurance kinds; nondeductible is "是" when the kind has a no-deductible option.
 */
public class CarBin {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String name;
        private String classify;
        private String nondeductible;

        public String getName() {
            return name;
        }

        public String getClassify() {
            return classify;
        }

        public String getNondeductible() {
            return nondeductible;
        }
    }
}
