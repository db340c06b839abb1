/*
 * Sets up process-wide SDK state before any activity runs. It stores the instance for getInstance
 * and initialises the MiMoNewSdk ad mediation with debug and staging off. It then fills the static
 * appInfo with an id and key and passes it to MiCommplatform.Init. The listeners only log, except
 * onMiSplashEnd, which raises the static miSplashEnd flag.
 */
package com.zentetor.main;

import android.app.Application;
import android.util.Log;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

/**
 * Application
 */
public class MainApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the Application is created.
     */
    private static MainApplication mApp;
    public static MiAppInfo appInfo;

    /**
     * Stays false until the SDK reports the splash end through the listener below.
     */
    public static boolean miSplashEnd = false;

    private static final String TAG = "dog";
    @Override
    public void onCreate()
    {
        super.onCreate();
        mApp = this;

        // A failed mediation config is only logged; nothing retries it.
        MiMoNewSdk.init(this, "YOUR_MI_APP_ID", "人气摩托",
                new MIMOAdSdkConfig.Builder().setDebug(false)
                        .setStaging(false)
                        .build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        //成功获取config信息
                        Log.d(TAG,"success");
                    }

                    @Override
                    public void onFailed(int code) {
                        MLog.d(TAG, "mediation config init failed");

                    }
                });

        // 游戏信息配置
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

		// Called only after appInfo has its id and key, because Init receives that object.
		MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> arg0, int arg1) {
                Log.d(TAG,"Init success");
            }

            @Override
            public void onMiSplashEnd() {
                Log.d(TAG,"onMiSplashEnd");
                miSplashEnd = true;
            }
        });
    }

    /**
     * 获取Application
     */
    public static MainApplication getInstance() {
        return mApp;
    }
}
