/*
 * Loads and shows rewarded video ads on request, then reports the reward to Unity. RewardAdShow
 * accepts one request at a time using isok and saves the caller's ID in rewardId. On the UI thread
 * it replaces the LiveData holders and the MMAdRewardVideo, starts requestAd and destroys the
 * previously held ad. The listener shows the loaded ad immediately. Every load or interaction
 * callback sets isok back to true, and onAdReward turns rewardId into one of three Unity messages.
 */
package com.zentetor.ads;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.zentetor.main.AppUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * 激励视频广告
 */
public class RewardActivity {
    private static String AD_VER_TAG_ID= "";
    public static MMAdRewardVideo mAdRewardVideo;
    public static MutableLiveData<MMRewardVideoAd> mAd;
    public static MutableLiveData<MMAdError> mAdError;
    public static Activity inActivity;
    /**
     * True when no request is pending. It goes false in RewardAdShow and back to true in every
     * callback of mRewardVideoAdListener, so it stays false only while a load is waiting for the
     * SDK's first reply.
     */
    public static boolean isok = true;
    private static Runnable success;
    public static int flag1 = 0;
    private static String rewardId;

    /**
     * reward_type is ignored, and the request always uses the "DoubleReward" ID.
     */
    public static void DoubleReward(String reward_type){
        Log.d("", "bbbbb");
        RewardAdShow("DoubleReward");
    }

    /*
        激励视频广告显示接口
     */
    public static void RewardAdShow(String rewardID){
        Log.d("", "aaaa"+rewardID);
        inActivity=UnityPlayer.currentActivity;
        // While false, further calls only show a toast and neither start a load nor change
        // rewardId.
        if(isok) {
            isok=false;
            //保存广告标识
            rewardId = rewardID;
            inActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Takes the old ad before mAd is replaced and destroys it only after
                            // the new request has started.
                            MMRewardVideoAd value = mAd == null ? null : mAd.getValue();
                            mAd = new MutableLiveData<>();
                            mAdError = new MutableLiveData<>();
                            mAdRewardVideo = new MMAdRewardVideo(inActivity, AD_VER_TAG_ID);
                            mAdRewardVideo.onCreate();
                            requestAd();
                            if (value != null) {
                                value.destroy();
                            }
                        }
                    }
            );
        }else{
            Toast.makeText(inActivity,"广告加载中请稍后",Toast.LENGTH_SHORT).show();
        }
    }
    public static void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        DisplayMetrics dm = inActivity.getResources().getDisplayMetrics();
        // Half the screen in each direction. For example, 1080x1920 gives a 540x960 view, passed
        // with the 1080x1920 image hint above.
        adConfig.viewWidth = dm.widthPixels / 2;
        adConfig.viewHeight = dm.heightPixels / 2;
        adConfig.setRewardVideoActivity(inActivity);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    //Toast消息接口
    public static void showTip(String message){
        AppUtil.getToast(inActivity,message);
    }

    /**
     *  激励视频广告回调函数
     */
    public static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // ad为null时，作为加载失败处理
            if (null != ad) {
                Log.d("", "3333");
                mAd.setValue(ad);
                mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                    @Override
                    public void onAdShown(MMRewardVideoAd ad) {
                        // Once the ad is on screen a new RewardAdShow call is accepted again,
                        // without waiting for close or reward.
                        isok=true;
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd ad) {
                        isok=true;
                        AppUtil.getToast(inActivity,"Click Ad");
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                        isok=true;
                        AppUtil.getToast(inActivity,error.toString());

                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd ad) {
                        isok=true;
                        AppUtil.getToast(inActivity,"ad_video_complete");
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd ad) {
                        AppUtil.getToast(inActivity,"ad_close");
                        isok=true;
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                        isok=true;
                        Log.d("", "3333");
                        AppUtil.getToast(inActivity,"on AD Reward");
                        // Uses the ID saved by the latest accepted RewardAdShow call. Any ID other
                        // than these three grants nothing.
                        if("FreeCoins".equals(rewardId)){
                            UnityPlayer.UnitySendMessage("", "getCoins","");
                        }
                        if("Add".equals(rewardId)){
                            UnityPlayer.UnitySendMessage("", "getMoney","");
                        }
                        if("DoubleReward".equals(rewardId)){
                            UnityPlayer.UnitySendMessage("", "getDailyReward","");
                        }
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd ad) {
                        isok=true;
                        AppUtil.getToast(inActivity,"ad_skip");
                    }
                });
                mAd.getValue().showAd(inActivity);
            } else {
                Log.d("", "44444");
                isok=true;
                // A null ad counts as a load failure with code -100, and isok is cleared so the
                // user can retry.
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            // A load error also frees isok, so the next RewardAdShow call starts a fresh request.
            Log.d("", "55555=="+error);
            isok=true;
            mAdError.setValue(error);
        }

    };
}
