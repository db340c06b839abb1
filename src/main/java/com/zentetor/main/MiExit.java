/*
 * Runs the MiCommplatform exit flow and kills the process when the listener reports code 10001.
 */
package com.zentetor.main;

import android.app.Activity;
import android.util.Log;

import com.zentetor.ads.RewardActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class MiExit {

    public static void exit(final Activity activity) {
        Log.d("dog", "退出");

        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Any other code leaves the app running.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    RewardActivity.isok = true;
                }
            }
        });
    }

}
