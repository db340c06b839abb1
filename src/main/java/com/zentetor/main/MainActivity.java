/*
 * Checks privacy consent on creation, then keeps showing a banner ad on a timer for as long as a
 * remote ad switch allows it. onCreate hands control to TreatyDialog, starts a Timer and fires off
 * the switch request. The timer runs on its own thread and only posts message 0 to mHandler, which
 * calls BannerActivity.initView on the main thread. The static volatile shouldShowAd flag is
 * written by the OkHttp callback thread and read by that handler. onDestroy cancels the timer.
 */
package com.zentetor.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zentetor.ads.BannerActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class MainActivity extends Activity {
    private String playerId;
    private Handler handler;
    private String sessionId = null;

    private static boolean showLog = true;

    /**
     * Logs at info level under the tag "ContentValues", but only while the static showLog switch
     * is true.
     */
    public static void showLog(String s) {
        if (showLog)
            Log.i("ContentValues", s);
    }

    private static final int SIGN_IN_INTENT = 3000;

    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;
    private boolean hasInit = false;
    private Timer timer;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * activity, which is the main thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Only message 0 is handled; any other what value falls through and does nothing.
                case 0:
                    if(shouldShowAd) {
                        BannerActivity.initView();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TreatyDialog.startDialog(this);

        timer=new Timer();
        // The first run is after 20000 ms and then every 30000 ms, so at 20 s, 50 s, 80 s and so
        // on.
        timer.schedule(new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 20000, 30000);
        isShowAd();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops further runs, so the timer thread no longer posts to mHandler once the activity is
        // gone.
        timer.cancel();
    }


    private int getInterstitialStatus() {
        return 0;

    }
    /**
     * Volatile, so a write from the network callback thread is seen by the main-thread handler.
     */
    public static volatile boolean shouldShowAd = true;
    private void isShowAd(){
        // Reset to true first, so banners keep showing until a response or failure arrives.
        shouldShowAd = true;
        // The system property adSwitchUrl overrides the built-in default when it is set.
        String requestUrl = System.getProperty("adSwitchUrl", "http://203.0.113.10:8081/xcy/rqmt?gamecode=mqwjzmnq&channelcode=mi");
        OkHttpClient okHttpClient=new OkHttpClient();//创建okhttpclient 对象
        //创建Request 对象
        Request request=new Request.Builder()
                .url(requestUrl)
                .get()
                .build();
        //得到Call 对象
        Call call=okHttpClient.newCall(request);
        // Runs asynchronously; both callbacks run on an OkHttp worker thread, not the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Sim","onFailure: ");
                shouldShowAd=false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData=response.body().string();
                Log.d("Sim","jsonData=============="+jsonData);
                try {
                    JSONObject jsonObject=new JSONObject(jsonData);
                    String string=jsonObject.getString("status");
                    Log.d("Sim","onResponse==================="+string);
                    // Only the exact text "true" enables ads; for example "TRUE" or "1" disables
                    // them.
                    if(string.equals("true")){
                        shouldShowAd=true;
                    }else{
                        shouldShowAd=false;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
