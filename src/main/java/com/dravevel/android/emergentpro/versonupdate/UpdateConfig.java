/*
 * Holds the installer download address as a plain settable property.
 */
package com.dravevel.android.emergentpro.versonupdate;

/**
 * 更新配置
 */
public class UpdateConfig {
    private String url;

    public String getUrl() {
        return url;
    }

    /** 安装包下载地址 */
    public void setUrl(String url) {
        this.url = url;
    }
}
