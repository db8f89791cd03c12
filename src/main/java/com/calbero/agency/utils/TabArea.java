/*
 * Holds one district or area filter entry as six strings with plain getters and setters, with no
 * validation, defaults or logic.
 */
package com.calbero.agency.utils;

/**
 * 区县/板块筛选项，字段名即json与city.db中的列名
 */
public class TabArea {

    /**
     * Every field starts null and stays null until its setter runs, so readers must handle null
     * for any of them.
     */
    private String city_code;
    private String district_code;
    private String district_name;
    private String district_abbr;
    private String area_code;
    private String area_name;

    public String getCity_code() { return city_code; }

    public void setCity_code(String city_code) { this.city_code = city_code; }

    public String getDistrict_code() { return district_code; }

    public void setDistrict_code(String district_code) { this.district_code = district_code; }

    public String getDistrict_name() { return district_name; }

    public void setDistrict_name(String district_name) { this.district_name = district_name; }

    public String getDistrict_abbr() { return district_abbr; }

    public void setDistrict_abbr(String district_abbr) { this.district_abbr = district_abbr; }

    public String getArea_code() { return area_code; }

    public void setArea_code(String area_code) { this.area_code = area_code; }

    public String getArea_name() { return area_name; }

    public void setArea_name(String area_name) { this.area_name = area_name; }
}
