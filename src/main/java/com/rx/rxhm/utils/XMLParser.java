/*
 * Builds a province, city and district tree while a SAX parser streams the XML: startElement opens
 * a province or city and records district names, and endElement attaches the finished city to its
 * province and the finished province to the list. The current province and city are the only state
 * shared between the callbacks, so elements must nest province, city, district in that order.
 */
package com.rx.rxhm.utils;

import com.rx.rxhm.bean.ProvinceCityDistrict;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for the asset province_data.xml:
 * &lt;root&gt;&lt;province name=".."&gt;&lt;city name=".."&gt;&lt;district name=".."/&gt;...
 * After parsing, getDataList() gives the provinces in file order.
 */
public class XMLParser extends DefaultHandler {

    /**
     * getDataList returns this list itself, not a copy; startDocument clears it, so a reused
     * handler starts empty.
     */
    private final List<ProvinceCityDistrict> dataList = new ArrayList<>();
    private ProvinceCityDistrict province;
    private ProvinceCityDistrict.CityBean city;

    public List<ProvinceCityDistrict> getDataList() {
        return dataList;
    }

    @Override
    public void startDocument() throws SAXException {
        dataList.clear();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Uses localName when the parser is namespace-aware and falls back to qName otherwise, so
        // tags match under either parser setting.
        String tag = localName == null || localName.length() == 0 ? qName : localName;
        if ("province".equals(tag)) {
            province = new ProvinceCityDistrict();
            province.setName(attributes.getValue("name"));
        } else if ("city".equals(tag)) {
            city = new ProvinceCityDistrict.CityBean();
            city.setName(attributes.getValue("name"));
        } else if ("district".equals(tag)) {
            // A district outside any city is dropped.
            if (city != null) {
                city.getDistrictList().add(attributes.getValue("name"));
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String tag = localName == null || localName.length() == 0 ? qName : localName;
        if ("city".equals(tag)) {
            // A city outside any province is dropped; setting city to null afterwards stops later
            // districts from attaching to it.
            if (province != null && city != null) {
                province.getCityList().add(city);
            }
            city = null;
        } else if ("province".equals(tag)) {
            if (province != null) {
                dataList.add(province);
            }
            province = null;
        }
    }
}
