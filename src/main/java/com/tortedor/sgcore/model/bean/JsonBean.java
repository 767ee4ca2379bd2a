/*
 * Builds a three-level region tree for a picker: each JsonBean is a top-level entry with a name
 * and a list of CityBean, and each CityBean names a city and lists its area strings.
 */
package com.tortedor.sgcore.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    // 选择器上显示的文字
    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    /**
     * getCityList and setCityList read and write the field named city; the list reference is
     * stored and returned directly, with no copy.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
