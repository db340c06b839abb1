/*
 * Reads the installed package's version code through the package manager, giving 0 when the
 * package lookup fails, and shows short toasts.
 */
package com.zentetor.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class AppUtil {

    /**
     * 获取已安装的版本号
     */
    public static long getAppVersionCode(Context context) {
        try {
            // getLongVersionCode is only available from API level 28.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void getToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
