/*
 * Robolectric tests for the radar screen that lists nearby people. Signed in as uid 1 with fine
 * location granted, it shows a one-time notice, then pages of people from the StubServer, nearest
 * first. A tap opens a person's home page, and the screen can remove the user's location from the
 * server. open does the sign-in and the waiting, names reads what is shown, and located checks the
 * server's store, so the tests can compare screen and server.
 */
package com.lormero.forum.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.lormero.forum.MyApplication;
import com.lormero.forum.TestApp;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.My.PersonHomeActivity;
import com.lormero.forum.event.CloseRadarActivityEvent;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.CustomTitleDialog;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadarActivityTest {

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

    /** Signed in, past the one-time notice, with the first people shown. */
    private RadarActivity open() throws InterruptedException {
        // The notice dialog appears only after setup, so the wait is for any dialog. Its positive
        // button, android.R.id.button1, is then pressed to reach the list.
        TestApp.signIn(server, 1);
        RadarActivity activity = Robolectric.buildActivity(RadarActivity.class).setup().get();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestApp.idleUntil(() -> !names(activity).isEmpty());
        return activity;
    }

    private static ViewGroup people(RadarActivity activity) {
        // The person labels are the children of radarView's second child.
        return (ViewGroup) activity.radarView.getChildAt(1);
    }

    private static List<String> names(RadarActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < people(activity).getChildCount(); i++) {
            // A label's text may span several lines; only the first line, the name, is kept.
            names.add(((TextView) people(activity).getChildAt(i)).getText().toString().split("\n")[0]);
        }
        return names;
    }

    private boolean located(int uid) {
        // Searches the store's chat.lbs entries for one with this uid, which tells whether the
        // server holds a fix for that user.
        return server.store.getJSONObject("chat").getJSONArray("lbs").stream().anyMatch(fix -> ((JSONObject) fix).getIntValue("uid") == uid);
    }

    @Test
    public void radarShowsThePeopleNearestFirstPageByPageAndATapOpensThePerson() throws Exception {
        RadarActivity activity = open();
        // Four people per page here, nearest first; the next page holds the remaining two.
        assertEquals(List.of("bob", "carol", "dave", "erin"), names(activity));
        activity.tvViewNext.performClick();
        TestApp.idleUntil(() -> names(activity).size() == 2);
        assertEquals(List.of("frank", "grace"), names(activity));

        people(activity).getChildAt(1).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        // grace, the second label on page two, is uid 7, passed as a string extra.
        assertEquals("7", person.getStringExtra("uid"));

        // past the last page "next" starts over
        activity.tvViewNext.performClick();
        TestApp.idleUntil(() -> names(activity).size() == 4);
        assertEquals("bob", names(activity).get(0));
    }

    @Test
    public void clearingTheLocationTellsTheServerAndLeaves() throws Exception {
        RadarActivity activity = open();
        // Opening the radar recorded uid 1's fix on the server, so the later false shows that the
        // clear removed it.
        assertTrue(located(1));
        activity.rlDeleteLoacation.performClick();
        ((CustomTitleDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        TestApp.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(located(1));
    }

    @Test
    public void signedOutGoesToSignInNoFixAsksForSettingsAndTheCloseEventCloses() throws Exception {
        // Signed out, the screen finishes during setup and starts LoginActivity.
        RadarActivity signedOut = Robolectric.buildActivity(RadarActivity.class).setup().get();
        assertTrue(signedOut.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        TestApp.signIn(server, 1);
        // Blanking the saved latitude leaves the screen without a fix. It shows a two-button
        // dialog and sends no location, so located(1) stays false.
        SpUtils.getInstance().putString(LocationClient.LATITUDE, "");
        RadarActivity activity = Robolectric.buildActivity(RadarActivity.class).setup().get();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Custom2btnDialog);
        assertFalse(located(1));

        // Posting CloseRadarActivityEvent must finish the screen during the post itself, since
        // there is no idle before the check.
        MyApplication.getBus().post(new CloseRadarActivityEvent());
        assertTrue(activity.isFinishing());
    }
}
