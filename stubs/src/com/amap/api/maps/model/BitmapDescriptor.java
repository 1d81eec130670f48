/*
 * Stand-in for the AMap SDK: a marker icon, kept as its resource id.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
