/*
 * Drives the login screen under Robolectric against a stub server. Each test fills the username
 * and password fields, taps login, and waits until a toast appears or the screen finishes, then
 * checks the stored user. A correct password leaves a signed-in user and a finishing activity. A
 * wrong one leaves the user signed out, with the server's message shown as a toast.
 */
package com.lormero.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.wangjing.dbhelper.utils.UserDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server, and tearDown stops it so the next test can start
        // another.
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity signIn(String username, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Success shows up as the activity finishing and failure as a toast, so the wait accepts
        // either outcome and neither test waits forever on the other one's signal.
        TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null || activity.isFinishing());
        return activity;
    }

    @Test
    public void signInStoresTheUser() throws Exception {
        LoginActivity activity = signIn("alice", "alice123");
        assertTrue(UserDataUtils.getInstance().isLogin());
        // Signing in as alice must store the uid 1 that the stub server returns for that account.
        assertEquals(1, UserDataUtils.getInstance().getUid());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersTextAndStaysSignedOut() throws Exception {
        LoginActivity activity = signIn("alice", "nope");
        assertFalse(UserDataUtils.getInstance().isLogin());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
