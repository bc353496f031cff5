/*
 * Exercises the place chooser used while publishing. It lists nearby places from a stub geocoder
 * under a header row at position 0, and a tap hands the pick back either as an activity result or
 * through the static dataListener callback. Each test opens the chooser with an intent, waits for
 * more than the header row, and forces a layout so view holders exist before rows are read or
 * tapped. Further tests cover the geocoder falling back from v2 to v3, locating again after a
 * restart, the two launch modes not leaking into each other, and the search row, whose pick
 * arrives as a bus event.
 */
package com.lormero.forum.activity.Pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.activity.Chat.MapAddrSearchActivity;
import com.lormero.forum.entity.MapAddressResultData;
import com.lormero.forum.entity.pai.PaiLocationPoiEntity;
import com.lormero.forum.event.chat.MapSelectEvent;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaiPublishChoosePoiActivityTest {

    /**
     * The application is used both to grant permissions and to build launch intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<PaiPublishChoosePoiActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        // Granting fine location in the shadow application lets the chooser locate the device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
        // dataListener is static, so a callback left by startWithCallBack would outlive its test.
        // Clearing it keeps the tests independent of each other.
        PaiPublishChoosePoiActivity.dataListener = null;
    }

    /** Opens the chooser and waits for its list; answers the row at each position. */
    private RecyclerView open(Intent intent) throws InterruptedException {
        // The controller is kept so that tests can drive lifecycle steps, back presses or destroy
        // on the same chooser.
        controller = Robolectric.buildActivity(PaiPublishChoosePoiActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.choosepoi_recyclerView);
        // The list fills asynchronously from the server. A count above 1 means at least one place
        // row has arrived after the header.
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would answer null.
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 720 by 1280 px give room for the header and the first few place rows the
        // tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    private static String name(RecyclerView list, int position) {
        // This only works for positions that were laid out. A row outside the laid-out area has no
        // holder, and the call would throw.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.poi_info)).getText().toString();
    }

    private Intent withCallName() {
        // The jsCallbackName extra is echoed back in the result intent, as the pick and search
        // tests check.
        return new Intent(app, PaiPublishChoosePoiActivity.class).putExtra("jsCallbackName", "onPoi");
    }

    @Test
    public void listsNearbyPlacesUnderTheHeaderAndReturnsThePick() throws Exception {
        RecyclerView list = open(withCallName());
        Activity activity = (Activity) list.getContext();
        // Position 0 is the fixed header row, and places follow it nearest first.
        assertEquals("不显示位置", name(list, 0));
        assertEquals("白堤", name(list, 1));
        assertEquals("平湖秋月", name(list, 2));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("平湖秋月", result.getStringExtra("poi_name"));
        // Coordinates come back as strings, under the key spelled lontitude.
        assertEquals("30.26", result.getStringExtra("latitude"));
        assertEquals("120.15", result.getStringExtra("lontitude"));
        assertEquals("onPoi", result.getStringExtra("jsCallbackName"));
        assertEquals("杭州市", ((PaiLocationPoiEntity.ResultEntity.AddressComponentEntity)
                result.getSerializableExtra("addressComponent")).getCity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fallsBackToV3WhenV2AnswersANonZeroStatus() throws Exception {
        // Removing the v2 key from the stub's store makes v2 answer with a non-zero status. The
        // first place must then still arrive through v3.
        server.store.getJSONObject("baidu").getJSONObject("keys").getJSONArray("forum-map-ak").remove("geocoder/v2");
        RecyclerView list = open(withCallName());
        assertEquals("白堤", name(list, 1));
    }

    @Test
    public void startWithCallBackHandsThePickToTheListenerOnce() throws Exception {
        List<MapAddressResultData> picks = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The preset point 30.2555,120.144 is passed in, and picks::add becomes the listener.
        PaiPublishChoosePoiActivity.startWithCallBack(caller, "30.2555", "120.144", picks::add);
        RecyclerView list = open(shadowOf(caller).getNextStartedActivity());
        Activity activity = (Activity) list.getContext();
        // the preset point replaces the fix: the museum is nearest
        assertEquals("浙江省博物馆", name(list, 1));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, picks.size());
        assertEquals("浙江省博物馆", picks.get(0).poi_name);
        assertEquals("30.2555", picks.get(0).latitude);
        assertEquals("120.144", picks.get(0).lontitude);
        // The listener is cleared after firing once. No result is set, because the pick went to
        // the listener instead.
        assertNull(PaiPublishChoosePoiActivity.dataListener);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResultLaunchKeepsItsCodeAndTheResultAfterACallbackLaunchLeftWithBack() throws Exception {
        List<MapAddressResultData> picks = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty coordinates let the chooser locate on its own. The back press then leaves it
        // without any pick.
        PaiPublishChoosePoiActivity.startWithCallBack(caller, "", "", picks::add);
        open(shadowOf(caller).getNextStartedActivity());
        controller.get().onBackPressed();
        // Destroying this callback launch must leave nothing behind that the later result launch
        // could pick up.
        controller.destroy();

        // startForResult must launch with request code 7, which the caller sees through
        // getNextStartedActivityForResult.
        PaiPublishChoosePoiActivity.startForResult(caller, 7, 0, 0, "onPoi");
        ShadowActivity.IntentForResult launch = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, launch.requestCode);
        RecyclerView list = open(launch.intent);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // picks stays empty, so the earlier listener did not survive into this launch, and the
        // pick goes to the result intent instead.
        assertTrue(picks.isEmpty());
        assertEquals("白堤", shadowOf(controller.get()).getResultIntent().getStringExtra("poi_name"));
    }

    @Test
    public void resetLocatesAgainAfterTheSearchPageWasLeft() throws Exception {
        RecyclerView list = open(withCallName());
        // Running the lifecycle through stop and restart simulates leaving the chooser and coming
        // back to it.
        controller.pause().stop().restart().start().resume();
        // A new stored device position lies near the museum. The reset button must read it and
        // load the places again.
        SpUtils.getInstance().putString(LocationClient.LATITUDE, "30.2555");
        SpUtils.getInstance().putString(LocationClient.LONGITUDE, "120.144");
        controller.get().findViewById(R.id.btn_reset_location).performClick();
        TestApp.idleUntil(() -> {
            // The layout runs inside the wait because reloaded rows need laying out before name
            // can read them.
            layout(list);
            return "浙江省博物馆".equals(name(list, 1));
        });
        assertEquals("浙江省博物馆", name(list, 1));
    }

    @Test
    public void searchRowOpensThePlaceSearchInTheFixCityAndReturnsItsPick() throws Exception {
        RecyclerView list = open(withCallName());
        Activity activity = (Activity) list.getContext();
        // fl_root is the search row. Tapping it starts MapAddrSearchActivity with the located city
        // in CURRENT_CITY.
        activity.findViewById(R.id.fl_root).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapAddrSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("杭州市", search.getStringExtra("CURRENT_CITY"));

        MapSelectEvent event = new MapSelectEvent();
        event.setName("外滩");
        event.setLat(31.24);
        event.setLng(121.49);
        // The search page's pick arrives on the app bus as a MapSelectEvent. The chooser turns it
        // into the same result intent as a list tap, with the doubles written as strings such as
        // 31.24.
        MyApplication.getBus().post(event);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("外滩", result.getStringExtra("poi_name"));
        assertEquals("31.24", result.getStringExtra("latitude"));
        assertEquals("121.49", result.getStringExtra("lontitude"));
        assertEquals("onPoi", result.getStringExtra("jsCallbackName"));
        assertTrue(activity.isFinishing());
    }
}
