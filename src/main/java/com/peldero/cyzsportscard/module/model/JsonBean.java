/*
 * Implementing the picker library's IPickerViewData lets a list of these be handed to a picker
 * directly, which shows each entry by getPickerViewText, here the province name.
 */
package com.peldero.cyzsportscard.module.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of the address picker (assets/province.json): its name and its cities, each with
 * its areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * CityBean does not implement IPickerViewData, so callers build the city and area columns
     * themselves from getName and getArea. Either list is null when absent.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
