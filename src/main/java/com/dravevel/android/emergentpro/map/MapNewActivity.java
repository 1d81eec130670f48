/*
 * Map screen with one titled marker per scenic spot read from the allScenic SpFile entry, which
 * RequestData.getAllScenic fills from the data field of its response. The MapView lifecycle is
 * forwarded from the activity's onCreate, onResume, onPause and onDestroy, as the map SDK
 * requires.
 */
package com.dravevel.android.emergentpro.map;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.android.dravevel.emergent.R;

import z.com.basic.SpFile;
import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;

/**
 * 景区地图：启动时getAllScenic保存的景区，每个一个标记
 */
public class MapNewActivity extends BaseActivity {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_map_new);
        setBaseInfo("景区地图", true, "", null);
        mapView = (MapView) findViewById(R.id.map);
        // Must run with the activity's saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);
        String allScenic = SpFile.getString("allScenic");
        // When the entry is absent, the map opens with no markers.
        if (HelpUtils.isnotNull(allScenic)) {
            JSONArray array = JSONArray.parseArray(allScenic);
            for (int i = 0; i < array.size(); i++) {
                JSONObject scenic = array.getJSONObject(i);
                // LatLng takes latitude first. getDoubleValue yields 0 for a missing field, so
                // such a spot is placed at 0,0.
                mapView.getMap().addMarker(new MarkerOptions().title(scenic.getString("name"))
                        .position(new LatLng(scenic.getDoubleValue("latitude"), scenic.getDoubleValue("longitude"))));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
