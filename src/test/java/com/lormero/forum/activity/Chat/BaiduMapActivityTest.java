/*
 * Robolectric tests for the map screen in its two modes. In picking mode, a tap on a nearby place
 * and then send returns that place as the activity result, posts a MapSelectEvent on the app bus
 * and finishes the screen. In view-only mode, set by the close_choose_address extra, the list and
 * send button are hidden, and a tap on the destination offers a route. setUp points the settings
 * at a fresh StubServer through TestApp.server and grants fine location, and tearDown stops that
 * server, so no test sees another's server.
 */
package com.lormero.forum.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.event.chat.MapSelectEvent;
import com.lormero.forum.wedgit.dialog.ChatMapDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {

    /** Catches the MapSelectEvents posted on the app's bus. */
    public static class Events {
        /**
         * Filled in the order the bus delivers. The class is public and static so
         * MapAddrSearchActivityTest can reuse it for the same event.
         */
        public final List<MapSelectEvent> events = new ArrayList<>();

        /**
         * The assertions read the list right after unregister, so the tests rely on the event
         * being delivered during the click that posts it.
         */
        public void onEvent(MapSelectEvent event) {
            events.add(event);
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendReturnsTheTappedPlaceAndPostsIt() throws Exception {
        BaiduMapActivity activity = Robolectric.buildActivity(BaiduMapActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits through TestApp.idleUntil's 20 ms sleeps and looper idles until the first answer
        // fills the list.
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // the map's first status and the fix each ask for the places: let the later answer land too
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // RecyclerView creates view holders only in a layout pass, so without this exact 720 by
        // 1280 measure and layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // the seed places within a kilometre of the fix (30.26,120.15), nearest first: 白堤, 平湖秋月, …
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Registered only around the send click, so the list holds just what sending posts and
        // nothing from the earlier steps.
        Events events = new Events();
        MyApplication.getBus().register(events);
        activity.findViewById(R.id.btn_location_send).performClick();
        MyApplication.getBus().unregister(events);

        // Name, address and coordinates must all match the tapped row. The 1e-9 deltas make the
        // coordinate checks exact for these decimal values.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("平湖秋月", result.getStringExtra("name"));
        assertEquals("浙江省杭州市西湖区孤山路1号", result.getStringExtra("address"));
        assertEquals(30.257, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.147, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("平湖秋月", events.events.get(0).getName());
        assertEquals(30.257, events.events.get(0).getLat(), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewOnlyShowsTheDestinationAndOffersTheRoute() throws Exception {
        // View-only mode with full coordinates and an address. The checks that follow require the
        // place list and the send button to be gone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("close_choose_address", true)
                .putExtra("latitude", 30.2555).putExtra("longitude", 120.144).putExtra("address", "浙江省博物馆");
        BaiduMapActivity activity = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_location_send).getVisibility());

        activity.findViewById(R.id.image_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChatMapDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A broadcast whose action is the literal "network error" must make the screen show the
        // Network_error string as a toast.
        activity.sendBroadcast(new Intent("network error"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.Network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewOnlyWithJustAnAddressFindsThePlaceAndRoutesThere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("close_choose_address", true).putExtra("address", "浙江省博物馆");
        BaiduMapActivity activity = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With only an address, the map must still centre on 30.2555,120.144, the same coordinates
        // MapAddrSearchActivityTest expects for 浙江省博物馆.
        LatLng centre = ((TextureMapView) activity.findViewById(R.id.baidu_mapView)).getMap().getMapStatus().target;
        assertEquals(30.2555, centre.latitude, 1e-9);
        assertEquals(120.144, centre.longitude, 1e-9);

        activity.findViewById(R.id.image_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        String route = shadowOf(activity).getNextStartedActivity().getData().toString();
        // Uri.encode is needed because the started URI holds the encoded form. The origin is the
        // fix 30.26,120.15 and the destination is the looked-up place.
        assertTrue(route, route.contains(Uri.encode("latlng:30.26,120.15|")) && route.contains(Uri.encode("latlng:30.2555,120.144|")));
    }

    @Test
    public void viewOnlyKeepsTheDestinationAfterALeaveAndAPan() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("close_choose_address", true).putExtra("address", "浙江省博物馆");
        ActivityController<BaiduMapActivity> controller = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming, then panning to 30.3,120.2, must not move the destination: the
        // route still names 30.2555,120.144 with the place name, not the panned centre.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap map = ((TextureMapView) controller.get().findViewById(R.id.baidu_mapView)).getMap();
        assertEquals(30.2555, map.getMapStatus().target.latitude, 1e-9);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.3, 120.2)));
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().findViewById(R.id.image_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        String route = shadowOf(controller.get()).getNextStartedActivity().getData().toString();
        assertTrue(route, route.contains(Uri.encode("latlng:30.2555,120.144|name:浙江省博物馆")));
    }
}
