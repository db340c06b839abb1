/*
 * Gates game start on privacy consent, stored through SPUtil together with the app version code it
 * was given for. startDialog loads the stored flag and version into static fields. If consent
 * matches the current version, it starts gameActivity, reports consent to MiCommplatform and
 * requests login. Otherwise showPrivacy shows PrivacyDialog, where two keywords in the tips text
 * open agreement pages. The enter button stores consent and runs the same start-and-login path.
 * The exit button stores a refusal and finishes the activity.
 */
package com.zentetor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.callatra.caichedazz.nearme.gamecenter.gameActivity;
import com.norleza.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class TreatyDialog {
    /**
     * The version code saved with the last consent decision; currentVersionCode is the installed
     * app's version code.
     */
    public static long versionCode;
    public static long currentVersionCode;
    public static String SP_PRIVACY = "sp_privacy";
    public static String SP_VERSION_CODE = "sp_version_code";
    public static boolean isCheckPrivacy = false;


    public static AlertDialog dialog;
    public static void startDialog(final Activity activity){

        currentVersionCode = AppUtil.getAppVersionCode(activity);
        // Defaults of 0L and false apply when nothing is stored, so a first launch always reaches
        // showPrivacy.
        versionCode = (long)SPUtil.get(activity,SP_VERSION_CODE,0L);
        isCheckPrivacy=(boolean)SPUtil.get(activity,SP_PRIVACY,false);
        // A version change asks again: stored 5 with current 6 shows the dialog even though
        // consent was given.
        if (isCheckPrivacy && versionCode==currentVersionCode){
            Toast.makeText(activity,"用户须知已确认",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, gameActivity.class);
            activity.startActivity(intent);
            // Consent is reported to the SDK before login is requested, the same order the enter
            // button uses.
            MiCommplatform.getInstance().onUserAgreed(activity);
            MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    if (code == 0) {
                        Log.d("dog","1");
                        Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
                    } else if (code == -18006) {
                        //当调用登录时，如果上次登录还未结束，则可以通过错误码进行区分
                        Log.d("dog","2");
                        Toast.makeText(activity, "登陆EXECUTED", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("dog","3"+accountInfo);
                        Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Skips the dialog entirely on this path.
            return;
        }
        showPrivacy(activity);
    }

    public static void showPrivacy(final Activity activity){
        final  PrivacyDialog dialog=new PrivacyDialog(activity);

        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);

        // Shown before the window width is set further down.
        dialog.show();

        String total_text= activity.getResources().getString(R.string.privacy_tips);
        String key1 = activity.getResources().getString(R.string.privacy_tips_key1);
        String key2 = activity.getResources().getString(R.string.privacy_tips_key2);
        // indexOf gives -1 when a key is missing, and setSpan then throws, so both keys must
        // appear in privacy_tips.
        int index1 = total_text.indexOf(key1);
        int index2 = total_text.indexOf(key2);

        SpannableString spannedString = new SpannableString(total_text);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue));
        // Each key gets a colour, an 18 dp size (true means dip units) and a click span. For
        // example, a key starting at index 10 with length 6 is styled over characters 10 to 15.
        spannedString.setSpan(colorSpan1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue));
        spannedString.setSpan(colorSpan2, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(18,true);
        spannedString.setSpan(absoluteSizeSpan1, index1, index1 +key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(18,true);
        spannedString.setSpan(absoluteSizeSpan2, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(activity,"http://203.0.113.20:8090/user_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the link underline, so only the blue colour marks the keyword.
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan1, index1, index1 +key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(activity,"http://203.0.113.20:8090/Privacy_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan2, index2, index2 +key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight, so no tint flashes when a link is tapped.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());//否则点击无效
        tv_privacy_tips.setText(spannedString);

        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //获得窗口属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //设置窗口宽度为屏幕宽度的0.8
        lp.width = (int) (display.getWidth() * 0.8);//设置宽度
        dialog.getWindow().setAttributes(lp);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both buttons save the current version. Saving false here still brings the dialog
                // back next launch, because the consent check needs true.
                SPUtil.put(activity,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(activity,SP_PRIVACY,false);
                // Ends the hosting activity without starting the game.
                activity.finish();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(activity,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(activity,SP_PRIVACY,true);
                // Mirrors the consented branch of startDialog, without its log calls.
                Intent intent = new Intent(activity, gameActivity.class);
                activity.startActivity(intent);
                MiCommplatform.getInstance().onUserAgreed(activity);
                MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        if (code == 0) {
                            Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
                        } else if (code == -18006) {
                            //当调用登录时，如果上次登录还未结束，则可以通过错误码进行区分
                            Toast.makeText(activity, "登陆EXECUTED", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Opens the URL with ACTION_VIEW. startActivity throws ActivityNotFoundException if no
     * installed app handles the link.
     */
    public static void openUrl(Activity activity,String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
