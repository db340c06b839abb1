/*
 * Checks the static MyUtils hooks on a running gameActivity under Robolectric. It covers which
 * button names and timers add banners, which reward messages reach Unity at each lock level taken
 * from the a2.lockLevel system property, and whether the exit dialog ends or keeps the process. It
 * also covers the game-center and video-dialog calls. Results are read from the Android log, the
 * content view's children and Robolectric's dialog and process shadows.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.zentetor.ads.RewardActivity;
import com.zentetor.main.MainActivity;
import com.zentetor.main.MiExit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {
    private Activity game;

    @Before
    public void openGameScreen() {
        // Ads start off in every test, and a test that needs them turns the flag on itself.
        MainActivity.shouldShowAd = false;
        // Building gameActivity creates its UnityPlayer, which sets UnityPlayer.currentActivity,
        // so hooks that use it act on this screen.
        game = Robolectric.buildActivity(gameActivity.class).setup().get();
    }

    @After
    public void clearLockLevel() {
        // The lock level is a system property, so without this it would carry over into later
        // tests in the same JVM.
        System.clearProperty("a2.lockLevel");
    }

    /**
     * Idles the looper so that posted banner loads finish, then counts the content children minus
     * the UnityPlayer view: 0 with only the game, 1 after one banner.
     */
    private int banners() {
        ShadowLooper.idleMainLooper();
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    private boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void backButtonShowsTheBannerAndIsStored() {
        MyUtils.showbutton("Button_Back");
        assertEquals("Button_Back", MyUtils.lst_btn);
        assertEquals(1, banners());
        assertTrue(logged("Unity", "UnitySendMessage"));
    }

    @Test
    public void onlyMenuButtonsShowTheBannerAndTheDelayedOneWaitsFourSeconds() {
        // Button_Right adds nothing and career adds one banner. shoubanner11 adds its banner only
        // once the looper has run four seconds ahead, so the count goes 0, 1, 1, 2.
        MyUtils.showbutton("Button_Right");
        assertEquals(0, banners());
        MyUtils.showbutton("career");
        assertEquals(1, banners());
        MyUtils.shoubanner11();
        assertEquals(1, banners());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(2, banners());
    }

    @Test
    public void rewardsAndNativeAdFollowTheLockLevel() {
        // With lock level 2 and ads on, types 1 to 6 together are expected to send getjiangli1 to
        // getjiangli5 and to show a full-screen ad.
        System.setProperty("a2.lockLevel", "2");
        MainActivity.shouldShowAd = true;
        for (int type = 1; type <= 6; type++) {
            MyUtils.adkaiguankongzhi_(type);
        }
        ShadowLooper.idleMainLooper();
        for (int level = 1; level <= 5; level++) {
            assertTrue(logged("Unity", "getjiangli" + level));
        }
        assertTrue(logged("", "message==ad_shown"));
    }

    @Test
    public void levelZeroRewardsOnlyTheFirstTypes() {
        // With no lock level set, type 3 still sends getjiangli2, while type 4 must not send
        // getjiangli3.
        MyUtils.adkaiguankongzhi_(4);
        MyUtils.adkaiguankongzhi_(3);
        ShadowLooper.idleMainLooper();
        assertFalse(logged("Unity", "getjiangli3"));
        assertTrue(logged("Unity", "getjiangli2"));
    }

    @Test
    public void exitAnswerEndsTheProcess() {
        // isok is cleared first, so the check below proves that confirming the exit sets it.
        RewardActivity.isok = false;
        MyUtils.tuichu1();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(RewardActivity.isok);
    }

    @Test
    public void cancelledExitKeepsTheAppRunning() {
        MiExit.exit(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void oppoSdkOpensTheLeisurePage() {
        MyUtils.Openopposdk();
        assertTrue(logged("GameCenterSDK", "jumpLeisureSubject"));
    }

    @Test
    public void videoDialogsShowOnTheGameScreen() {
        MyUtils.shipingduihuak();
        Dialog first = ShadowDialog.getLatestDialog();
        MyUtils.shipingduihuak2();
        assertTrue(first.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(application = MyApp.class)
    public void myAppLogsTheNativeSwitch() {
        // MyApp's startup logs 0 twice under the empty tag. After the lock level becomes 3, the
        // second log under ====> must read 3.
        assertEquals(2, ShadowLog.getLogsForTag("").stream().filter(l -> l.msg.equals("0")).count());
        System.setProperty("a2.lockLevel", "3");
        a_2.test();
        assertEquals("3", ShadowLog.getLogsForTag("====>").get(1).msg);
    }
}
