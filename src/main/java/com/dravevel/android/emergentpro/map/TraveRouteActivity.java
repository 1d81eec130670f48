/*
 * Shows the track of one bus on an AMap map and in a list below it. onCreate starts the map view,
 * then initView wires the list toggle and calls init. init reads the plate from the intent, gets
 * the map and builds the list adapter; getData runs only after that, since the request sends the
 * plate and its response draws on the map and refreshes the adapter. The response fills mList, and
 * addMarker turns it into a green polyline, start, end and sampled markers, and a camera fitted to
 * all points. Each marker carries its point, which getInfoWindow reads back to show time and
 * speed.
 */
package com.dravevel.android.emergentpro.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.android.dravevel.emergent.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.android.emergentpro.common.Constant1;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.InitMainApplication;

/**
 * Acts as its own info window adapter, so every marker's popup is built by getInfoWindow below.
 */
public class TraveRouteActivity extends BaseActivity implements AMap.InfoWindowAdapter {


    MapView mapView;
    ImageView imgUp;
    RecyclerView routeRv;
    private AMap aMap;
    private UiSettings mUiSettings;
    private Polyline polyline;
    private String mBusName = "";//车牌号
    /**
     * Every point from the response, in response order; it also backs the list adapter, so the
     * list shows every point, not just the marked ones.
     */
    private List<TraveRoute> mList = new ArrayList<>();
    private BaseQuickAdapter<TraveRoute, BaseViewHolder> mAdapter;
    /**
     * Collects only the points that received a marker, in the order they were marked.
     */
    private List<TraveRoute> mAdaList = new ArrayList<>();
    /**
     * Tracks whether routeRv is visible; it starts true, so the first tap on imgUp hides the list.
     */
    private boolean isListShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_trave_route);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView = (MapView) findViewById(R.id.map);
        // Must run before initView, because init calls mapView.getMap() on this view.
        mapView.onCreate(savedInstanceState);
        initView();


    }

    private void initView() {
        setBaseInfo("大巴轨迹", true, "", null);
        imgUp = (ImageView) findViewById(R.id.img_up);
        routeRv = (RecyclerView) findViewById(R.id.route_rv);
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 底部轨迹列表展开关闭
                if (isListShown) {
                    // Hiding the list sets the down icon and showing it sets the up icon; the flag
                    // keeps the icon and the visibility in step.
                    routeRv.setVisibility(View.GONE);
                    isListShown = false;
                    imgUp.setImageResource(R.drawable.icon_down);
                } else {
                    routeRv.setVisibility(View.VISIBLE);
                    isListShown = true;
                    imgUp.setImageResource(R.drawable.icon_up);
                }
            }
        });
        // init must come first: it sets mBusName, aMap and mAdapter, which the request and its
        // callback all use.
        init();
        getData();


    }

    private void getData() {
        // Asks for up to 1000 track points of the bus in a single page; if init found no plate,
        // busnum is sent as an empty string.
        OkHttpUtils.get().url(Constant1.BUSLOCUSDATALISTURL)
                .addParams("busnum", mBusName)
                .addParams("pageNo", "1")
                .addParams("pageSize", "1000")
                .addParams("authcode", InitMainApplication.AUTHCODE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = JSONObject.parseObject(response);
                    // If the body has no data array, array is null and size() throws, which the
                    // catch below absorbs, so nothing is drawn.
                    JSONArray array = obj.getJSONArray("data");
                    // An empty array leaves mList empty and skips drawing entirely.
                    if (array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            TraveRoute route = new TraveRoute();
                            route.setBtime(object.getString("btime"));
                            // coordinate_x is kept as longitude and coordinate_y as latitude,
                            // matching how addMarker builds each LatLng.
                            route.setCoordinate_x(object.getDouble("coordinate_x"));
                            route.setCoordinate_y(object.getDouble("coordinate_y"));
                            route.setName(object.getString("busnum"));
                            route.setSpeed(object.getString("speed"));
                            // Points are appended, so a second call to getData would add to the
                            // earlier ones rather than replace them.
                            mList.add(route);
                        }
                        // Drawing starts only after the whole array is parsed, so the polyline and
                        // the bounds cover every point.
                        addMarker();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //添加覆盖物
    private void addMarker() {
        // 声明 polylineOptions 对象
        // 添加多个点坐标到 polylineOptions 中
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if (mList.size() > 0) {
            PolylineOptions polylineOptions = new PolylineOptions();
            for (int i = 0; i < mList.size(); i++) {
                // LatLng takes latitude first, hence coordinate_y before coordinate_x.
                LatLng latLng = new LatLng(mList.get(i).getCoordinate_y(), mList.get(i).getCoordinate_x());
                polylineOptions.add(latLng);
                // Every point widens the bounds, unmarked ones included, so the camera fits the
                // full track.
                b.include(latLng);
                // Markers go on the first point, the last point, and every middle index divisible
                // by 7 (with the map's default marker). For example, 20 points are marked at 0, 7,
                // 14 and 19. A single point matches i == 0 first and gets only the start icon.
                if (i == 0 || i == mList.size() - 1) {
                    if (i == 0) {
                        Marker locationMarker = aMap.addMarker(new MarkerOptions().title("")
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_route_start))
                                .position(latLng).draggable(false));
                        // The point stored here is what render later casts back out of the marker.
                        locationMarker.setObject(mList.get(i));
                        mAdaList.add(mList.get(i));
                    } else {
                        Marker locationMarker = aMap.addMarker(new MarkerOptions().title("")
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_route_end))
                                .position(latLng).draggable(false));
                        locationMarker.setObject(mList.get(i));
                        mAdaList.add(mList.get(i));
                    }
                } else {
                    if (i % 7 == 0) {
                        Marker locationMarker = aMap.addMarker(new MarkerOptions().title("")
                                .icon(BitmapDescriptorFactory.defaultMarker())
                                .position(latLng).draggable(false));
                        locationMarker.setObject(mList.get(i));
                        mAdaList.add(mList.get(i));
                    }
                }
            }
            // Refreshes the list, which is backed by mList, so all fetched points appear.
            mAdapter.notifyDataSetChanged();
            // 设置线宽和颜色
            polylineOptions.width(10).color(Color.GREEN);

            aMap.addPolyline(polylineOptions);
            LatLngBounds bounds = b.build();
            // Fits the camera to the whole track with 150 pixels of padding on each side.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        }
    }

    private void init() {
        String busName = getIntent().getStringExtra("mBusName");
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // For type 0 the extra holds a unit and a plate joined by 、, e.g. A、B yields B; with
            // fewer than two parts mBusName stays empty.
            String[] split = busName.split("、");
            if (HelpUtils.isnotNull(split)) {
                if (split.length >= 2) {
                    mBusName = split[1];//0是单位，1是车牌号
                }
            }
        } else {
            // Any other type passes the extra through unchanged as the plate.
            mBusName = busName;
        }

        // The null check limits map setup to a single run if init is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            // Registers this activity so that getInfoWindow builds each marker's popup.
            aMap.setInfoWindowAdapter(this);
        }

        routeRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mList itself, so entries added later appear after
        // notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<TraveRoute, BaseViewHolder>(R.layout.item_route_lay, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TraveRoute route) {
                helper.setText(R.id.tv_time, route.getBtime());
                // Shows coordinate_x as longitude and coordinate_y as latitude.
                helper.setText(R.id.tv_journey, "经度:  " + route.getCoordinate_x() + "纬度：  " + route.getCoordinate_y());
                helper.setText(R.id.tv_hotel, "时速:  " + route.getSpeed() + "KM");
            }
        };
        routeRv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated on each call, so nothing carries over between markers.
        View infoWindow = getLayoutInflater().inflate(R.layout.bus_locus_popview, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    public void render(Marker marker, View view) {
        // Every marker added in addMarker has a TraveRoute set as its object, so this cast holds
        // for them.
        TraveRoute data = (TraveRoute) marker.getObject();
        TextView tvTime = (TextView) view.findViewById(R.id.tv_pop_time);
        // The city text view is reused to show the speed.
        TextView tvSpeed = (TextView) view.findViewById(R.id.tv_pop_city);
        // 更新数据
        tvTime.setText(data.getBtime());
        tvSpeed.setText("时速" + data.getSpeed());
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; getInfoWindow already supplies the whole popup.
        return null;
    }
}
