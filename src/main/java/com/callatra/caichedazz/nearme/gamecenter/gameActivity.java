package com.callatra.caichedazz.nearme.gamecenter;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zentetor.ads.BannerActivity;
import com.zentetor.ads.InterstitialActivity;
import com.zentetor.main.MiExit;

/**
 * 游戏界面: the Unity player, with the static hooks that MyUtils calls.
 */
public class gameActivity extends UnityPlayerActivity {

    // BannerActivity.initView() creates the banner and loads it in one step, in loadAdaa.
    public static void intBanner() {
    }

    public static void loadAdaa() {
        BannerActivity.initView();
    }

    // loadInterstitialAd creates the full-screen ad and loads it in one step, in NativeAdloadAd.
    public static void initNativeAdAD() {
    }

    public static void NativeAdloadAd() {
        InterstitialActivity.loadInterstitialAd(InterstitialActivity.HRO_AD_TAG_ID);
    }

    public static void tuichu() {
        MiExit.exit(UnityPlayer.currentActivity);
    }
}
