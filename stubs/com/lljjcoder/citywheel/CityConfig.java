/*
 * Stand-in for the lljjcoder city picker's CityConfig: the title, the region shown first and the
 * button colours.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    private String title = "";
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String cancelTextColorStr = "#000000";
    private String confirmTextColorStr = "#000000";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public void setCancelTextColorStr(String cancelTextColorStr) {
        this.cancelTextColorStr = cancelTextColorStr;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public void setConfirmTextColorStr(String confirmTextColorStr) {
        this.confirmTextColorStr = confirmTextColorStr;
    }

    public static class Builder {
        /**
         * This Builder takes no settings, so build gives the empty defaults; the library's Builder
         * carries title, region and colours into the config.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
