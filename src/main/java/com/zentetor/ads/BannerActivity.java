/*
 * Shows a banner ad over the Unity activity. initView inflates a banner layout and adds it as an
 * extra full-size content view, then creates an MMAdBanner for AD_TAG_ID and loads it with a
 * config that points at the layout's ll_parent container. The load listener keeps and shows only
 * the first returned ad, and every error or show event is only logged under TAG.
 */
package com.zentetor.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.norleza.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * Banner广告
 */
public class BannerActivity {
    private static LinearLayout mAdView;
    public static ViewGroup nativeIconAdView;
    public static RelativeLayout rootContainer;
    public static RelativeLayout bannerContainer;
    public static String TAG="";
    public static String AD_TAG_ID="";
    public static int clIViewValue=0;

    /**
     * Static so the banner loader and the shown ad stay referenced after initView returns. Each
     * call replaces both without destroying the earlier ones.
     */
    public static MMAdBanner mAdBanner;
    public static MMBannerAd mBannerAd;
    /**
     * Adds views to the activity, so it must run on the main thread. Every call inflates and adds
     * another overlay, so two calls stack two banner layouts.
     */
    public static void initView() {

        Log.d("","开始执行banner广告了");
        Activity unityActivity = UnityPlayer.currentActivity;
        mAdBanner = new MMAdBanner(unityActivity, AD_TAG_ID);
        mAdBanner.onCreate();
        //获取渲染view
        RelativeLayout bView = (RelativeLayout) LayoutInflater.from(unityActivity).inflate(R.layout.native_mb_banner_layout, null);
        LinearLayout mLLBannerContainer = bView.findViewById(R.id.ll_parent);
        // The overlay fills the whole content area, and where the banner sits inside it comes from
        // the layout file.
        FrameLayout.LayoutParams bParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        unityActivity.addContentView(bView, bParams);
        //加载广告
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Creative size 640x320 and view size 600x90 are passed to the SDK as sizing hints for
        // this load.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerActivity(unityActivity);
        adConfig.setBannerContainer(mLLBannerContainer);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.d(TAG, error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty list leaves mBannerAd as it was, and any ads after the first are
                // ignored.
                if (null != ads && ads.size() > 0) {
                    mBannerAd = ads.get(0);
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "onbunnerAdShow: Bottom");
                        }

                        @Override
                        public void onAdClicked() {
                            Log.d(TAG, "onAdClicked");

                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed");
                        }

                        @Override
                        public void onAdRenderFail(int code, String msg) {
                            Log.d(TAG, "onAdRenderFail==" + msg+"---code=="+code);
                        }
                    });
                }

            }
        });
    }

    private static void showToast(final String msg) {
    }

}
