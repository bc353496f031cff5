/*
 * Checks how SchemeCenterActivity routes a lormero joingroup link. When MainTabActivity already
 * exists, the link goes straight to JoinGroupConfirmActivity. Otherwise the link is handed to
 * StartActivity, which starts the main screen without data and then forwards the same link.
 */
package com.lormero.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.lormero.forum.MainTabActivity;
import com.lormero.forum.activity.Chat.JoinGroupConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchemeCenterActivityTest {

    /**
     * The joingroup host is what resolves to JoinGroupConfirmActivity in the first test.
     */
    private static final String LINK = "lormero://joingroup?gid=1";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Explicitly targets SchemeCenterActivity while keeping ACTION_VIEW and the link as data.
     */
    private Intent link() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).setClass(app, SchemeCenterActivity.class);
    }

    @Test
    public void linkOpensInAppScreenWhenMainIsRunning() {
        // Creating the main tab activity first is the only difference from the second test, and it
        // decides the route.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Robolectric.buildActivity(SchemeCenterActivity.class, link()).setup();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LINK, opened.getDataString());
        assertEquals(JoinGroupConfirmActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void linkGoesThroughStartActivityWhenMainIsNotRunning() {
        // No main activity exists here, so the link is wrapped into a StartActivity intent that
        // keeps the link as its data.
        Robolectric.buildActivity(SchemeCenterActivity.class, link()).setup();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(LINK, start.getDataString());

        // Feeding the captured intent to StartActivity makes it start two activities, read back in
        // reverse order of starting.
        Robolectric.buildActivity(StartActivity.class, start).setup();
        // newest first: the link, opened above the main screen
        Intent forwarded = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forwarded.getAction());
        assertEquals(LINK, forwarded.getDataString());
        // The main screen's intent carries no data; only the forwarded intent holds the link.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, MainTabActivity.class), main.getComponent());
        assertNull(main.getData());
    }
}
