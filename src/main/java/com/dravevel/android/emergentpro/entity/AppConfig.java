/*
 * Home-screen module entry. IndexAdapterQls uses name as the label and path as the icon location.
 * sort and status have setters only, so other code cannot read them back.
 */
package com.dravevel.android.emergentpro.entity;

/**
 * 首页功能模块
 */
public class AppConfig {
    private String name;
    private String code;
    /**
     * Image location handed to Glide as the module icon, with the logo used when it cannot be
     * loaded.
     */
    private String path;
    private String sort;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
