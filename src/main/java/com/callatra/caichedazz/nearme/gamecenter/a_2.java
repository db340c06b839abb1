package com.callatra.caichedazz.nearme.gamecenter;

import android.util.Log;

// Class and native method names are bound by the native library.
public class a_2 {

    private static final String switchName = "kaiguan";

    static {
        System.loadLibrary("a_2");
    }

    public static native int a(String name);

    public static native int b();

    public static final boolean isEnabled() {
        return true;
    }
    public static void test() {
        if (isEnabled()){
            Log.e("====>",""+a(""));
            Log.e("====>",""+b());
        }
    }
}
