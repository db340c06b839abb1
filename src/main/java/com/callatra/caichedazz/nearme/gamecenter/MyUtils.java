/*
 * Static bridge that Unity calls to run ads and grant rewards on the current Unity activity,
 * posting most work to its UI thread with runOnUiThread. adkaiguankongzhi_ reads one int from the
 * native a_2.b() and a type code, then either calls yuansheng2 or stores a level in rewardLevel
 * before calling shiping1. shiping1 posts jiangli, which sends one of five Unity messages chosen
 * by that level, so the level must be set before the post runs. showbutton maps Unity button names
 * to banner refreshes, se/he messages and calls to adkaiguankongzhi, and records the last name in
 * lst_btn.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class MyUtils {
    /**
     * Written only by adkaiguankongzhi_ just before each shiping1 call and read by jiangli when
     * the posted task runs. Values 1 to 5 each pick one Unity message, and any other value,
     * including the initial 0, sends nothing. Because shiping1 only posts the work, a second
     * assignment made before the first post runs decides which message both posts send.
     */
    private static int rewardLevel;

    /**
     * The constructor also assigns this field, so every new MyUtils() replaces the object
     * getInstance returns.
     */
    private static MyUtils instance;

    public MyUtils() {
        instance = this;
    }

    /**
     * Lazy and unsynchronized, so two threads racing here can each construct one. The static
     * methods in this class never read the instance, so the getInstance() calls in showbutton only
     * make sure one exists.
     */
    public static MyUtils getInstance() {
        if (instance == null) {
            instance = new MyUtils();
        }
        System.out.println("gameActivity222222   gameActivitygameActivitygameActivity()");
        return instance;
    }

    public static void ob(){
        se();
    }
    /**
     * Both gameActivity calls run together on the UI thread, intBanner first and then loadAdaa.
     */
    public static void shoubanner(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameActivity.intBanner();
                gameActivity.loadAdaa();
            }
        });
    }
    /**
     * Created when MyUtils is first loaded and bound to that thread's Looper. Every message it
     * receives, whatever its what value, triggers shoubanner.
     */
    public static Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            shoubanner();
        }
    };
    public static void shoubanner11(){
        // Delays the banner by 4000 ms. Nothing removes earlier messages, so three quick calls
        // queue three banner refreshes.
        mhandler.sendEmptyMessageDelayed(0, 4000);
    }
    public static void mmPlayvideo(){

    }
    public static void Openopposdk(){

        Log.i("IGIG", "Openopposdk");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    /**
     * Each level is tested separately rather than with else-if, but only one can match, so at most
     * one message goes out per call.
     */
    public static void jiangli(){
        Log.i("IGIG", "给用户发放奖励");
        if (rewardLevel==1){
            UnityPlayer.UnitySendMessage("","getjiangli1","");
        }
        if (rewardLevel==2){
            UnityPlayer.UnitySendMessage("","getjiangli2","");
        }
        if (rewardLevel==3){
            UnityPlayer.UnitySendMessage("","getjiangli3","");
        }
        if (rewardLevel==4){
            UnityPlayer.UnitySendMessage("","getjiangli4","");
        }
        if (rewardLevel==5){
            UnityPlayer.UnitySendMessage("","getjiangli5","");
        }
    }
    public static TimerTask task1;
    public static Timer timer1 = new Timer();
    /**
     * Returns its argument unchanged.
     */
    public static String gps( String c) {


        return c;
    }

    public static void adkaiguankongzhi(int type) {




    }

    /**
     * The action depends on lockNumber and type. For 0, only types 1 and 3 act. For 1, type 2 is
     * random. For 2, 3 and 4, all six types act and type 2 always calls yuansheng2. Any other
     * lockNumber, or a type outside 1 to 6, does nothing.
     */
    public static void adkaiguankongzhi_(int type) {

        Log.e("====>",""+a_2.b());

        // Every branch below uses this single read, even though b() is also called again for
        // logging.
        int lockNumber = a_2.b()  ;

        Log.i("",""+type);
        Log.i("lockNumber=",""+lockNumber);
        Log.i("lockNumber11=",""+a_2.b());
        // Only the two rewards of levels 1 and 2 are reachable at this value. Type 2 and types 4
        // to 6 fall to default.
        if (lockNumber==0){

            Log.i("000000","0000000");

            switch (type) {
                case 1:
                    rewardLevel=1;
                    shiping1();
                    break;
                case 3:
                    rewardLevel=2;
                    shiping1();
                    break;
                default:
                    break;
            }
        }

        if (lockNumber==1){
            Log.i("1111111","1111111");

            switch (type) {
                case 1:
                    rewardLevel=1;
                    shiping1();
                    break;
                case 2:
                    // Math.random()*9+1 lies in [1, 10), so the cast gives 1 to 9. Six of those
                    // nine values call yuansheng2, roughly two calls in three. For example, 0.5
                    // gives 5.5 and then 5, which shows; 0.6 gives 6.4 and then 6, which does not.
                    int cishu2= (int) (Math.random()*9+1);
                    if (cishu2==5||cishu2==1||cishu2==2||cishu2==3||cishu2==7||cishu2==4){
                        yuansheng2();
                    }


                    break;
                case 3:
                    rewardLevel=2;
                    shiping1();
                    break;
                case 4:
                    rewardLevel=3;
                    shiping1();

                    break;
                case 5:
                    rewardLevel=4;
                    shiping1();
                    break;
                case 6:
                    rewardLevel=5;
                    shiping1();

                    break;
                default:
                    break;
            }
        }
        // Same table as 1, except type 2 calls yuansheng2 every time.
        if (lockNumber==2){

            switch (type) {
                case 1:
                    rewardLevel=1;
                    shiping1();
                    break;
                case 2:
                    yuansheng2();

                    break;
                case 3:
                    rewardLevel=2;
                    shiping1();
                    break;
                case 4:
                    rewardLevel=3;
                    shiping1();

                    break;
                case 5:
                    rewardLevel=4;
                    shiping1();
                    break;
                case 6:
                    rewardLevel=5;
                    shiping1();

                    break;
                default:
                    break;
            }
        }
        if (lockNumber==3){

            switch (type) {
                case 1:
                    rewardLevel=1;
                    shiping1();
                    break;
                case 2:

                    yuansheng2();
                    break;
                case 3:
                    rewardLevel=2;
                    shiping1();
                    break;
                case 4:
                    rewardLevel=3;
                    shiping1();

                    break;
                case 5:
                    rewardLevel=4;
                    shiping1();
                    break;
                case 6:
                    rewardLevel=5;
                    shiping1();

                    break;
                default:
                    break;
            }
        }
        if (lockNumber==4){
            switch (type) {
                case 1:
                    rewardLevel=1;
                    shiping1();
                    break;
                case 2:

                    yuansheng2();
                    break;
                case 3:
                    rewardLevel=2;
                    shiping1();
                    break;
                case 4:
                    rewardLevel=3;
                    shiping1();

                    break;
                case 5:
                    rewardLevel=4;
                    shiping1();
                    break;
                case 6:
                    rewardLevel=5;
                    shiping1();

                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Button_Back refreshes the banner and sends se. Every other name sends he first, and
     * Button_Garage and Button_Upgrade send he a second time further down. The later checks are
     * independent ifs, so a name can hit the first branch and one named block below. A null
     * argument throws at the first equals.
     */
    public static void showbutton(String lst_btn) {
        Log.i("I/Unity:IGIG", lst_btn);

        if (lst_btn.equals("Button_Back")) {
            getInstance();
            shoubanner();
            se();


        } else {
            he();
        }


        // These names only refresh the banner. They do not call adkaiguankongzhi.
        if (lst_btn.equals("Icon_Portrait")||lst_btn.equals("challenge")||lst_btn.equals("career")||lst_btn.equals("timeTrial")||lst_btn.equals("Button_Gift")||lst_btn.equals("Button_Options")){
            getInstance();
            shoubanner();
        }
        if (lst_btn.equals("Button_Right")) {
//            广告
            adkaiguankongzhi(2);
        }
        if (lst_btn.equals("Button_Left")) {
//            广告
            adkaiguankongzhi(2);
        }
        if (lst_btn.equals("Button_Go")) {
            getInstance();
            shoubanner();
//            广告
            adkaiguankongzhi(2);


        }
        if (lst_btn.equals("Button_Garage")) {
            getInstance();
            shoubanner();

            he();

            adkaiguankongzhi(2);


        }
        if (lst_btn.equals("Button_Upgrade")) {
            getInstance();
            shoubanner();

            he();
            //广告
            adkaiguankongzhi(2);


        }


        // Assigned after all the checks, so it always names the latest button handled.
        MyUtils.lst_btn = lst_btn;

    }

    public static void se(){
        Log.i("IGIG", "");
        UnityPlayer.UnitySendMessage("", "", "");
    }
    public static void he(){
        Log.i("IGIG", "");
        UnityPlayer.UnitySendMessage("", "", "");
    }
    public static String lst_btn = "";
    /**
     * Builds and shows the dialog on the UI thread, as AlertDialog requires. Both buttons only
     * log, and the dialog closes on either click.
     */
    public static void shipingduihuak(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("unity", "showInputDialog");
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("");
                builder.setMessage("");

                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog11");
                    }
                });
                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog1222");
                    }
                });
                builder.show();
            }
        });

    }

    /**
     * Same dialog and handlers as shipingduihuak.
     */
    public static void shipingduihuak2(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("unity", "showInputDialog");
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("");
                builder.setMessage("");

                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog11");
                    }
                });
                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog1222");
                    }
                });
                builder.show();
            }
        });

    }

    /**
     * Defers jiangli to the UI thread. The reward sent is the rewardLevel current when the task
     * runs, not when shiping1 was called.
     */
    public static void shiping1(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //回调奖励接口
                jiangli();
            }
        });
    }

    public static void tuichu1(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameActivity.tuichu();
            }
        });
    }
    /**
     * Calls initNativeAdAD and then NativeAdloadAd, in that order, on the UI thread.
     */
    public static void yuansheng2(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameActivity.initNativeAdAD();
                gameActivity.NativeAdloadAd();
            }
        });
    }
}
