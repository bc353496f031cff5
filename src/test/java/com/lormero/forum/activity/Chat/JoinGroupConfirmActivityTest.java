package com.lormero.forum.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import com.lormero.forum.TestApp;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.databinding.ActivityChatBinding;
import com.lormero.forum.databinding.ActivityChatBottomBinding;
import com.lormero.forum.wedgit.Custom2btnDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JoinGroupConfirmActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * tvNum is filled only when the group's answer arrives, so a non-empty count signals that the
     * screen is ready.
     */
    private JoinGroupConfirmActivity open(int gid) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lormero://joingroup?gid=" + gid));
        JoinGroupConfirmActivity activity = Robolectric.buildActivity(JoinGroupConfirmActivity.class, link).setup().get();
        TestApp.idleUntil(() -> activity.tvNum.length() > 0);
        return activity;
    }

    private Intent joinAndWait(JoinGroupConfirmActivity activity) throws InterruptedException {
        activity.btnJoin.performClick();
        // Either outcome ends the wait: a started activity (login or chat) or a dialog (group
        // full). peek leaves the intent in place so the following get can return it, or null when
        // a dialog came instead.
        TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkShowsTheGroupAFullOneCannotBeJoinedAndJoiningAsksToSignIn() throws Exception {
        JoinGroupConfirmActivity activity = open(1);
        assertEquals("西湖跑步群", activity.tvGroupName.getText().toString());
        assertEquals("共3人", activity.tvNum.getText().toString());
        assertTrue(activity.btnJoin.isEnabled());
        assertEquals(LoginActivity.class.getName(), joinAndWait(activity).getComponent().getClassName());

        // Group 2 is already full on the server, so join is disabled before any click.
        assertFalse(open(2).btnJoin.isEnabled());
    }

    @Test
    public void joiningAGroupWithRoomOpensItsChat() throws Exception {
        TestApp.signIn(server, 1);
        Intent chat = joinAndWait(open(1));
        assertEquals("qf-group-1", chat.getStringExtra(ChatActivity.CHAT_ID));
        // Reopening shows 4 instead of 3, so the join was recorded on the server and not only on
        // screen.
        assertEquals("共4人", open(1).tvNum.getText().toString());

        // the chat screen binds every view of its window and shows the conversation's name
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("西湖跑步群", screen.tv_name.getText().toString());
        assertNotNull(screen.ivUnread);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertNotNull(ActivityChatBinding.inflate(inflater).vPager);
        assertNotNull(ActivityChatBottomBinding.inflate(inflater).etSendmessage);
    }

    @Test
    public void aGroupThatFilledUpMeanwhileShowsTheFullDialog() throws Exception {
        TestApp.signIn(server, 1);
        JoinGroupConfirmActivity activity = open(1);
        // Adding uids 5 and 6 to the first group in the server's store after the screen loaded
        // makes the group full only at join time, while the screen still shows its earlier count.
        server.store.getJSONObject("chat").getJSONArray("groups").getJSONObject(0).getJSONArray("members").addAll(List.of(5, 6));
        joinAndWait(activity);
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        // Dismissing the full dialog must leave join disabled.
        assertFalse(activity.btnJoin.isEnabled());
    }
}
