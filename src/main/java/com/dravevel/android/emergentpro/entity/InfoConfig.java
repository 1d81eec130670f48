/*
 * Project configuration holder. cityName and logoImg are the only fields with getters; the rest,
 * including the coordinates, can be set but not read back through this class.
 */
package com.dravevel.android.emergentpro.entity;

/**
 * 项目配置
 */
public class InfoConfig {
    private String cityName;
    private String projectTitle;
    private String cityType;
    private String logoImg;
    /**
     * Read by no getter here; set through setDefalutImg under the same spelling.
     */
    private String defalutImg;
    private String region;
    /**
     * lng and lat stay 0.0 until their setters run.
     */
    private double lng;
    private double lat;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setDefalutImg(String defalutImg) {
        this.defalutImg = defalutImg;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
