/*
 * Drives the bus tracking screen under Robolectric. The first row of the bus list is tapped, and
 * its start intent is replayed into TraveRouteActivity. The tests then wait until the track is
 * drawn as one polyline before checking markers, line style, camera bounds, the point list, the
 * arrow that collapses the list and a marker's info window. A bus the backend has no data for must
 * draw nothing. A last check stores the scenic spots first and then opens the scenic map.
 */
package com.dravevel.android.emergentpro.map;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.android.dravevel.emergent.R;
import com.dravevel.android.emergentpro.AppTest;
import com.dravevel.android.emergentpro.bus.BusListActivity;
import com.dravevel.android.emergentpro.common.RequestData;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Standins;
import z.com.basic.SpFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusTrackTest extends AppTest {

    /**
     * Reads the AMap from the MapView with id map; both TraveRouteActivity and MapNewActivity are
     * checked through it.
     */
    private static AMap map(android.app.Activity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    /** From the bus list, taps the first bus and opens its track once drawn. */
    private static TraveRouteActivity track() {
        BusListActivity list = launch(BusListActivity.class, null);
        RecyclerView buses = (RecyclerView) list.findViewById(R.id.list_rv);
        // Waits for both rows to load and for row 0 to be laid out, since
        // findViewHolderForAdapterPosition gives null for a position with no bound view and the
        // click would then fail.
        waitFor(() -> buses.getAdapter().getItemCount() == 2 && buses.findViewHolderForAdapterPosition(0) != null);
        buses.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records the start intent. The route screen is launched by hand from that
        // intent, so it gets exactly the extras the list sends.
        Intent tapped = nextStarted();
        assertEquals("祁连旅游客运公司、青B12345", tapped.getStringExtra("mBusName"));
        assertEquals(0, tapped.getIntExtra("type", -1));
        TraveRouteActivity route = launch(TraveRouteActivity.class, tapped);
        // One polyline on the map means the track reply has been parsed and drawn.
        waitFor(() -> map(route).getPolylines().size() == 1);
        return route;
    }

    /**
     * Expected position of track point index: it steps 0.005 in latitude and 0.01 in longitude
     * from 38.10, 99.80, so point 7 sits at 38.135, 99.87.
     */
    private static void assertPoint(int index, LatLng point) {
        assertEquals(38.10 + index * 0.005, point.latitude, 1e-9);
        assertEquals(99.80 + index * 0.01, point.longitude, 1e-9);
    }

    @Test
    public void trackDrawsMarkersLineCameraAndList() {
        TraveRouteActivity route = track();
        AMap map = map(route);
        List<Marker> markers = map.getMapScreenMarkers();
        // Of the 20 points, markers are placed on points 0, 7, 14 and the last one (19), in that
        // order.
        int[] marked = {0, 7, 14, 19};
        assertEquals(marked.length, markers.size());
        for (int i = 0; i < marked.length; i++) {
            assertPoint(marked[i], markers.get(i).getPosition());
        }
        assertEquals(R.drawable.icon_route_start, markers.get(0).getOptions().getIcon().resourceId);
        // A middle marker has no drawable resource, so its icon resourceId is 0; only the start
        // and end markers carry route icons.
        assertEquals(0, markers.get(1).getOptions().getIcon().resourceId);
        assertEquals(R.drawable.icon_route_end, markers.get(3).getOptions().getIcon().resourceId);
        PolylineOptions line = map.getPolylines().get(0).getOptions();
        assertEquals(20, line.getPoints().size());
        assertEquals(10f, line.getWidth(), 0);
        assertEquals(Color.GREEN, line.getColor());
        // The camera bounds run from the first point to the last, with padding 150.
        assertPoint(0, map.getCamera().bounds.southwest);
        assertPoint(19, map.getCamera().bounds.northeast);
        assertEquals(150, map.getCamera().padding);
        assertEquals(20, ((RecyclerView) route.findViewById(R.id.route_rv)).getAdapter().getItemCount());
        // The track request asks for page 1 with up to 1000 points and carries the auth code
        // obtained at sign-in.
        assertTrue(Standins.backend.requests.contains("/APP/getBusLocus?busnum=%E9%9D%92B12345&pageNo=1&pageSize=1000&authcode=AUTH-QLS-0001"));

        // A bus the backend does not know: the reply has no "data" and nothing is drawn.
        TraveRouteActivity unknown = launch(TraveRouteActivity.class, new Intent().putExtra("mBusName", "某单位、青B00000"));
        // An unknown bus changes nothing on screen, so the wait is on the request having gone out
        // and on the HTTP dispatcher having no running call left. Only then does an empty map
        // prove anything.
        waitFor(() -> Standins.backend.requests.toString().contains("B00000") && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertTrue(map(unknown).getMapScreenMarkers().isEmpty());
        assertTrue(map(unknown).getPolylines().isEmpty());
    }

    @Test
    public void arrowTogglesTheListAndAMarkerShowsItsTimeAndSpeed() {
        TraveRouteActivity route = track();
        ImageView arrow = (ImageView) route.findViewById(R.id.img_up);
        View list = route.findViewById(R.id.route_rv);
        // Each tap flips the list between gone and visible and swaps the arrow between the down
        // and up icons.
        arrow.performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(R.drawable.icon_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        arrow.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.drawable.icon_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // Index 1 is the marker on point 7. Its info window shows that point's time and its speed
        // after the 时速 prefix.
        Marker seventh = map(route).getMapScreenMarkers().get(1);
        seventh.showInfoWindow();
        View window = seventh.getInfoWindow();
        assertEquals("2026-12-01 08:21:00", ((TextView) window.findViewById(R.id.tv_pop_time)).getText().toString());
        assertEquals("时速50", ((TextView) window.findViewById(R.id.tv_pop_city)).getText().toString());
    }

    @Test
    public void scenicMapMarksTheStoredScenicSpots() {
        // Fills SpFile under allScenic before launch, because the scenic map's markers come from
        // that stored list.
        RequestData.getAllScenic(RuntimeEnvironment.getApplication());
        waitFor(() -> !SpFile.getString("allScenic").isEmpty());
        MapNewActivity scenicMap = launch(MapNewActivity.class, null);
        List<Marker> markers = map(scenicMap).getMapScreenMarkers();
        // Five stored spots give five markers, titled by spot name and placed at their stored
        // coordinates.
        assertEquals(5, markers.size());
        assertEquals("冰沟丹霞", markers.get(0).getOptions().getTitle());
        assertEquals(38.1, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(99.9, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals("八宝河湿地", markers.get(3).getOptions().getTitle());
    }
}
