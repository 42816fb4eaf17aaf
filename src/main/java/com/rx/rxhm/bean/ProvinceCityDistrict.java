package com.rx.rxhm.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of the address picker with its cities, each city with its district names (read
 * from the asset province_data.xml by XMLParser).
 */
public class ProvinceCityDistrict {
    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The province name, as the screens put it into the picked address.
     */
    public String getPickText() {
        return name;
    }

    /**
     * The text the picker wheel shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> districtList = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getDistrictList() {
            return districtList;
        }

        public void setDistrictList(List<String> districtList) {
            this.districtList = districtList;
        }
    }
}
