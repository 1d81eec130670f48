/*
 * Stand-in for the AMap SDK: the map's UI switches. The stand-in map draws no controls.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
