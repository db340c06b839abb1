/*
 * Checks the first-launch notice flow through MainActivity under Robolectric. It covers the
 * PrivacyDialog and its two styled links, what accepting or declining stores through SPUtil, and
 * skipping the notice while the stored version matches. It also covers the game screen and sign-in
 * toast that follow acceptance. Stored values are read back through SPUtil, and started intents
 * come from the application shadow.
 */
package com.zentetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.callatra.caichedazz.nearme.gamecenter.gameActivity;
import com.norleza.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreatyDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog notice() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The game screen must be the next started activity. The sign-in result appears only after the
     * looper runs, as the "login success" toast.
     */
    private void assertOpensGameAndSignsIn(Activity activity) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(gameActivity.class.getName(), next.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appStartInitsTheSdksAndEndsTheSplash() {
        // The application has already set up its SDKs when the test starts, marked by miSplashEnd
        // and two success logs under dog.
        assertTrue(MainApplication.miSplashEnd);
        assertTrue(ShadowLog.getLogsForTag("dog").stream().anyMatch(l -> l.msg.equals("success")));
        assertTrue(ShadowLog.getLogsForTag("dog").stream().anyMatch(l -> l.msg.equals("Init success")));
    }

    @Test
    public void firstLaunchShowsTheNoticeWithBothLinks() {
        Activity activity = launch();
        assertTrue(notice() instanceof PrivacyDialog && notice().isShowing());
        TextView tips = notice().findViewById(R.id.tv_privacy_tips);
        assertEquals(app.getString(R.string.privacy_tips), tips.getText().toString());
        Spanned text = (Spanned) tips.getText();
        // Each key phrase is located in the tips text and must be blue, 18 dip and carry exactly
        // one ClickableSpan.
        for (int key : new int[]{R.string.privacy_tips_key1, R.string.privacy_tips_key2}) {
            int start = text.toString().indexOf(app.getString(key));
            int end = start + app.getString(key).length();
            assertEquals(app.getColor(R.color.colorBlue), text.getSpans(start, end, ForegroundColorSpan.class)[0].getForegroundColor());
            AbsoluteSizeSpan size = text.getSpans(start, end, AbsoluteSizeSpan.class)[0];
            assertTrue(size.getDip() && size.getSize() == 18);
            assertEquals(1, text.getSpans(start, end, ClickableSpan.class).length);
        }
        // The dialog is 80% of the display width, truncated, so a 1080 px display gives 864.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals((int) (width * 0.8), notice().getWindow().getAttributes().width);
    }

    @Test
    public void acceptStoresTheVersionOpensTheGameAndSignsIn() {
        Activity activity = launch();
        notice().findViewById(R.id.btn_enter).performClick();
        // Accepting stores the installed version code, 1 here, and true for agreement, and tells
        // the SDK that the user agreed.
        assertEquals(1L, SPUtil.get(app, TreatyDialog.SP_VERSION_CODE, 0L));
        assertEquals(true, SPUtil.get(app, TreatyDialog.SP_PRIVACY, false));
        assertTrue(MiCommplatform.getInstance().userAgreed);
        assertOpensGameAndSignsIn(activity);
    }

    @Test
    public void declineStoresFalseFinishesAndAsksAgain() {
        Activity activity = launch();
        // Declining stores the version with false and finishes MainActivity. Because the flag is
        // false, the next launch shows a new notice.
        notice().findViewById(R.id.btn_exit).performClick();
        assertEquals(1L, SPUtil.get(app, TreatyDialog.SP_VERSION_CODE, 0L));
        assertEquals(false, SPUtil.get(app, TreatyDialog.SP_PRIVACY, true));
        assertTrue(activity.isFinishing());
        Dialog declined = notice();
        launch();
        assertTrue(notice() != declined && notice() instanceof PrivacyDialog);
    }

    @Test
    public void laterLaunchSkipsTheNoticeUntilTheVersionChanges() {
        // A stored version equal to the installed one and a true flag skip the notice. The app
        // then shows the "user notice already confirmed" toast and goes straight to the game.
        SPUtil.put(app, TreatyDialog.SP_VERSION_CODE, 1L);
        SPUtil.put(app, TreatyDialog.SP_PRIVACY, true);
        Activity activity = launch();
        assertEquals(null, notice());
        assertTrue(ShadowToast.showedToast("用户须知已确认"));
        assertOpensGameAndSignsIn(activity);

        // Storing 0 makes the versions differ, so the notice returns although the flag is still
        // true.
        SPUtil.put(app, TreatyDialog.SP_VERSION_CODE, 0L);
        launch();
        assertTrue(notice() instanceof PrivacyDialog);
    }

    @Test
    public void linksAskToViewTheAgreementPages() {
        launch();
        TextView tips = notice().findViewById(R.id.tv_privacy_tips);
        String[] pages = {"user_agreement.html", "Privacy_agreement.html"};
        int[] keys = {R.string.privacy_tips_key1, R.string.privacy_tips_key2};
        for (int i = 0; i < 2; i++) {
            // Clicking each link's span must start ACTION_VIEW for its own page, the user
            // agreement first and the privacy agreement second.
            int start = tips.getText().toString().indexOf(app.getString(keys[i]));
            ((Spanned) tips.getText()).getSpans(start, start + 1, ClickableSpan.class)[0].onClick(tips);
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://203.0.113.20:8090/" + pages[i], view.getDataString());
        }
    }

    @Test
    public void spUtilGivesTheDefaultUntilAValueIsStored() {
        // Until a key is stored, get returns the default, typed as passed.
        assertEquals(7L, SPUtil.get(app, "never", 7L));
        assertEquals(true, SPUtil.get(app, "never", true));
        SPUtil.put(app, "long", 5L);
        SPUtil.put(app, "flag", true);
        assertEquals(5L, SPUtil.get(app, "long", 0L));
        assertEquals(true, SPUtil.get(app, "flag", false));
    }

    @Test
    public void signInRefusedWithoutAgreementShowsTheFailureToast() {
        Activity activity = launch();
        notice().findViewById(R.id.btn_enter).performClick();
        // userAgreed is cleared after the click but before the looper runs, so the posted sign-in
        // sees no agreement and shows "login failed".
        MiCommplatform.getInstance().userAgreed = false;
        ShadowLooper.idleMainLooper();
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());

        // startDialog must take the same sign-in path and fail the same way.
        TreatyDialog.startDialog(activity);
        MiCommplatform.getInstance().userAgreed = false;
        ShadowLooper.idleMainLooper();
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
    }
}
