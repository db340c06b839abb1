/*
 * Keeps the running Application in a static field for getInstance and, at startup, logs the two
 * native a_2 results when a_2.isEnabled() is true.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import android.app.Application;
import android.util.Log;

public class MyApp extends Application {
    public static MyApp mApp;

    public static MyApp getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        if (a_2.isEnabled()){
            Log.e("",""+a_2.a(""));
            Log.e("",""+a_2.b());
        }
    }
}
