/*
 * Loads and immediately shows a full-screen interstitial ad. loadInterstitialAd checks
 * MainActivity.shouldShowAd, creates new LiveData holders and an MMAdFullScreenInterstitial for
 * HRO_AD_TAG_ID, and then calls requestAd, which sizes the view to half the screen and starts the
 * load. The shared listener stores a loaded ad in mAd, attaches interaction logging and calls
 * showAd at once. Failures only go into mAdError. requestAd depends on the state that
 * loadInterstitialAd sets, so loadInterstitialAd must run first.
 */
package com.zentetor.ads;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.util.DisplayMetrics;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.zentetor.main.MainActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 插屏幕广告
 */
public class InterstitialActivity {
    /**
     * Returned as-is by getInterstitialStatus, which ignores its message argument. Nothing in this
     * class changes it from 0.
     */
    public static int InterstitialStatus=0;
    public static String HRO_AD_TAG_ID= "";
    public static MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    public static MutableLiveData<MMFullScreenInterstitialAd> mAd;
    public static MutableLiveData<MMAdError> mAdError;
    public static MMAdFullScreenInterstitial mVerInterstitialAd;
    public static Activity mActivity;
    private static final String TAG = "InterstitialActivity";
    public static boolean isShouldShowInterstitial;
    public static boolean Adstatus;//true打开 false 关闭
    public static boolean NVK = true;
    public static Activity myActivity;

    public static int getInterstitialStatus(String message){
        return InterstitialStatus;
    }

    /**
     * Re-reads MainActivity.shouldShowAd on every call. When it is false, the method returns
     * before mActivity, the holders or the loader are set, so no load starts.
     */
    public static void loadInterstitialAd(String adId) {
        Adstatus= MainActivity.shouldShowAd;
        Log.d("Sim", "Adstatus==" + Adstatus);
        if (!Adstatus){
            Log.d("", "广告被屏蔽了");
            return;
        }
            mActivity = UnityPlayer.currentActivity;
            mAd = new MutableLiveData<>();
            mAdError = new MutableLiveData<>();
            mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mActivity, HRO_AD_TAG_ID);
            mVerFullScreenInterstitialAd.onCreate();
            // Needs mActivity and mVerFullScreenInterstitialAd from the lines above. Calling
            // requestAd on its own before a successful loadInterstitialAd would dereference null.
            requestAd();
    }
    public static void requestAd() {
        getLog("222222");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 480;
        adConfig.imageWidth = 800;
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        // Half the screen in each direction. For example, a 1080x2340 display gives a 540x1170
        // view.
        adConfig.viewWidth = dm.widthPixels / 2;
        adConfig.viewHeight = dm.heightPixels / 2;
        adConfig.setInsertActivity(mActivity);
        mVerFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }


    /**
     * One listener instance serves every load. It writes to whichever mAd and mAdError the latest
     * loadInterstitialAd created. LiveData.setValue must be called on the main thread.
     */
    public static MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener =
            new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    mAdError.setValue(error);
                }

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    // ad为null时，作为加载失败处理
                    if (ad == null) {
                        // A null ad is recorded as a load failure with code -100, the same code
                        // RewardActivity uses.
                        mAdError.setValue(new MMAdError(-100));
                        return;
                    }
                    mAd.setValue(ad);
                    mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            // Clears the held ad once it is on screen, so mAd no longer refers to
                            // an ad that has been shown.
                            mAd.setValue(null);
                            getLog("ad_shown");
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            getLog("ad_click");
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            getLog("ad_video_complete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            getLog("ad_close");

                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            getLog("ad_skip");

                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String msg) {
                            getLog("ad_show_error");

                        }

                    });
                    // The ad is shown as soon as it loads, and there is no separate show step.
                    mAd.getValue().showAd(mActivity);
                }
            };

    public static void getLog(String message){
        Log.d("", "message=="+message);
    }

}
