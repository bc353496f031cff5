/*
 * Checks how QiNiuTokenProvider hands out upload tokens against a stub server: callers asking at
 * the same time share one request, later callers reuse the cached token, a token with too little
 * time left is fetched again, and a failure reaches every waiting caller without blocking the next
 * request. Each answer is recorded in arrival order as the image token or as "fail " plus the
 * message. tokensIssued reads how many tokens the stub has given out.
 */
package com.cyrofen.base.uploadtoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.lormero.forum.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QiNiuTokenProviderTest {

    private StubServer server;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        // The provider is a shared singleton, so its cache is cleared to keep one test's token
        // from answering the next.
        QiNiuTokenProvider.INSTANCE.clearToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Asks for image and video tokens as FileUploadTask does; answers the image token or the failure. */
    private void get() {
        QiNiuTokenProvider.INSTANCE.getToken(SpaceType.PUBLIC, Position.FORUM, new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO},
                token -> {
                    answers.add(token.getImg());
                    // The callback is a Kotlin function type, so the Java lambda has to return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                }, message -> {
                    answers.add("fail " + message);
                    return Unit.INSTANCE;
                });
    }

    private int tokensIssued() {
        // Each request asks for an image and a video token, so 2 means one request and 4 means
        // two.
        return server.store.getJSONObject("upload").getJSONObject("tokens").size();
    }

    private void await(int count) throws InterruptedException {
        // Waits until at least count answers have come in, since answers that need the stub
        // server's reply do not arrive inside get.
        TestApp.idleUntil(() -> answers.size() >= count);
    }

    @Test
    public void identicalCallersShareOneRequestAndLaterOnesTheCache() throws Exception {
        TestApp.signIn(server, 1);
        get();
        get();
        // Both calls were made before either answer, so the second joins the first request; one
        // request means 2 tokens at the stub.
        await(2);
        assertEquals(2, tokensIssued()); // one request: an image and a video token
        assertFalse(answers.get(0).isEmpty());
        assertEquals(answers.get(0), answers.get(1));
        get();
        // No wait here: a cached token answers before get returns.
        assertEquals(3, answers.size());
        assertEquals(answers.get(0), answers.get(2));
        assertEquals(2, tokensIssued());
    }

    @Test
    public void tokenWithUnderAMinuteLeftIsFetchedAgain() throws Exception {
        TestApp.signIn(server, 1);
        // A 59-second lifetime is under a minute, so the stored token is already too old and the
        // second get asks again, giving 4 tokens and a different answer.
        server.store.getJSONObject("upload").put("ttl", 59);
        get();
        await(1);
        get();
        await(2);
        assertEquals(4, tokensIssued());
        assertNotEquals(answers.get(0), answers.get(1));
    }

    @Test
    public void failedRequestReachesWaitingCallersAndFreesThePool() throws Exception {
        get();
        get();
        await(2);
        // Without a signed-in user the stub refuses, and both waiting callers receive the same
        // failure message.
        assertEquals(List.of("fail 请先登录", "fail 请先登录"), answers);
        TestApp.signIn(server, 1);
        get();
        await(3);
        // A new request after the failure succeeds, so the failed one does not stay pending in the
        // provider.
        assertFalse(answers.get(2).startsWith("fail"));
    }
}
