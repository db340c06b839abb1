/*
 * Checks how MainActivity's ad switch sets shouldShowAd from the JSON reply. Status "true" turns
 * ads on, any other status or a network failure turns them off, and a body without status leaves
 * the flag alone. Replies come from a MockWebServer reached through the adSwitchUrl property.
 */
package com.zentetor.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdSwitchTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    private void launch(String url) {
        System.setProperty("adSwitchUrl", url);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Waits until the switch's callback has logged, then a little more for it to set the flag. */
    private boolean flagAfter(String logged) throws Exception {
        // Waits up to 50 rounds of 100 ms for the callback's log under Sim, then 200 ms more for
        // the flag write that follows it.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("Sim").stream().noneMatch(l -> l.msg.equals(logged)); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        return MainActivity.shouldShowAd;
    }

    /** The server on 127.0.0.1 answers body once the flag was set to before. */
    private boolean answer(String body, boolean before) throws Exception {
        // takeRequest blocks until the request arrives, and the flag is then set to before. The
        // 300 ms delay makes the reply land after that, so the result reflects the reply alone.
        server.enqueue(new MockResponse().setBody(body).setBodyDelay(300, TimeUnit.MILLISECONDS));
        launch("http://127.0.0.1:" + server.getPort() + "/xcy/rqmt?gamecode=mqwjzmnq&channelcode=mi");
        server.takeRequest();
        MainActivity.shouldShowAd = before;
        return flagAfter("jsonData==============" + body);
    }

    @Test
    public void statusTrueTurnsAdsOn() throws Exception {
        assertTrue(answer("{\"status\":\"true\"}", false));
    }

    @Test
    public void anyOtherStatusTurnsAdsOff() throws Exception {
        // Only the exact lowercase true counts.
        assertFalse(answer("{\"status\":\"TRUE\"}", true));
    }

    @Test
    public void networkFailureTurnsAdsOff() throws Exception {
        // Shutting the server first makes the connection fail, which reaches onFailure.
        server.shutdown();
        launch("http://127.0.0.1:" + server.getPort() + "/xcy/rqmt");
        assertFalse(flagAfter("onFailure: "));
    }

    @Test
    public void badBodyLeavesTheFlag() throws Exception {
        assertFalse(answer("not json", false));
        assertTrue(answer("{\"state\":\"false\"}", true));
    }
}
