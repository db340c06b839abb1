/*
 * Drives the ad classes on a running gameActivity under Robolectric. It covers the timed banner
 * that MainActivity starts once the ad switch answers, the full-screen ad and its error path, and
 * reward videos whose rewards reach Unity as logged messages. Each test's MockWebServer answers
 * the switch request, whose address is given through the adSwitchUrl system property.
 */
package com.zentetor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callatra.caichedazz.nearme.gamecenter.gameActivity;
import com.norleza.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.zentetor.main.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    private Activity game;

    @Before
    public void openGameScreen() {
        game = Robolectric.buildActivity(gameActivity.class).setup().get();
    }

    private ViewGroup content() {
        return game.findViewById(android.R.id.content);
    }

    private boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void timedBannerShowsOnTheGameScreenWhileAdsAreOnAndStopsWithMainActivity() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"true\"}"));
        System.setProperty("adSwitchUrl", "http://127.0.0.1:" + server.getPort() + "/xcy/rqmt");
        // Threads are recorded before MainActivity starts, so the new Timer- thread it creates can
        // be picked out and later checked for ending.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        // Polls up to 250 times at 100 ms, about 25 s, idling the looper each round, until a
        // second child beyond the UnityPlayer view shows the banner.
        for (int i = 0; i < 250 && content().getChildCount() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // MMBannerAd.show adds a TextView reading 广告, expected as the first child of ll_parent.
        ViewGroup banner = content().getChildAt(1).findViewById(R.id.ll_parent);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());

        MainActivity.shouldShowAd = false;
        int shown = content().getChildCount();
        // mHandler is private, so reflection sends it message 0 directly. With ads off, that
        // message must add no banner.
        Field tick = MainActivity.class.getDeclaredField("mHandler");
        tick.setAccessible(true);
        ((Handler) tick.get(main)).sendEmptyMessage(0);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, content().getChildCount());

        // Destroying MainActivity must end its timer thread. join waits at most 5 s before the
        // liveness check.
        controller.destroy();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void fullScreenAdShowsOnlyWhileAdsAreOn() {
        // With ads off, a load does not even create the ad object, so the field stays null.
        MainActivity.shouldShowAd = false;
        InterstitialActivity.mVerFullScreenInterstitialAd = null;
        InterstitialActivity.loadInterstitialAd("");
        assertNull(InterstitialActivity.mVerFullScreenInterstitialAd);

        // With ads on, the ad is expected to be shown and closed, which the ad_shown and ad_close
        // log lines show.
        MainActivity.shouldShowAd = true;
        InterstitialActivity.loadInterstitialAd("");
        ShadowLooper.idleMainLooper();
        assertTrue(logged("", "message==ad_shown") && logged("", "message==ad_close"));

        // A fresh config names no activity, and loading with it must leave an error in mAdError.
        InterstitialActivity.mVerFullScreenInterstitialAd.load(new MMAdConfig(), InterstitialActivity.mFullScreenInterstitialAdListener);
        ShadowLooper.idleMainLooper();
        assertNotNull(InterstitialActivity.mAdError.getValue());
    }

    @Test
    public void rewardVideoSendsItsRewardToUnity() {
        // Together the three calls must log getCoins, getMoney and getDailyReward to Unity. Which
        // key gives which is not checked.
        RewardActivity.RewardAdShow("FreeCoins");
        ShadowLooper.idleMainLooper();
        RewardActivity.RewardAdShow("Add");
        ShadowLooper.idleMainLooper();
        RewardActivity.DoubleReward("coins");
        ShadowLooper.idleMainLooper();
        assertTrue(logged("Unity", "getCoins") && logged("Unity", "getMoney") && logged("Unity", "getDailyReward"));
    }

    @Test
    public void rewardIsRefusedWhileLoadingAndFreedByALoadError() {
        // A second show before the first load answers is refused with the "ad loading, please
        // wait" toast.
        RewardActivity.RewardAdShow("Add");
        RewardActivity.RewardAdShow("Add");
        assertEquals("广告加载中请稍后", ShadowToast.getTextOfLatestToast());

        MMAdError error = new MMAdError(-100);
        // A load error is recorded in mAdError and frees the loading state, so the next show
        // passes without a second toast and the count stays at 1.
        RewardActivity.mRewardVideoAdListener.onRewardVideoAdLoadError(error);
        assertEquals(error, RewardActivity.mAdError.getValue());
        RewardActivity.RewardAdShow("Add");
        assertEquals(1, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper();
    }
}
