/*
 * Replays taps and Unity bridge calls against the real activities. After each step it prints
 * started intents, new log lines, new toasts, the showing dialog's texts and the front activity's
 * texts. show builds every started activity, so front tracks the newest screen. start stops early
 * once the process is killed.
 */
package com.zentetor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callatra.caichedazz.nearme.gamecenter.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric, its host here, as a new user would, and prints what the screen
 * shows after each step. Not named like a test, so the plain test run leaves it out; README has the
 * commands. Settings: -Dtaps=step,step,... where a step is the id of a view to tap (btn_enter,
 * btn_exit, button1 and button2 for a dialog's buttons) or a bridge call that Unity makes on the
 * game screen (full.Class.method or full.Class.method:arg); -Dseconds=N keeps the app running N s.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity that taps and bridge calls act on. show replaces it whenever an activity is
     * started.
     */
    private Activity front;
    /**
     * Cursors into the log and toast lists, so each show prints only what appeared since the
     * previous one.
     */
    private int logsShown;
    private int toastsShown;

    @Test
    public void start() throws Exception {
        front = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("launch");
        // An unset taps property gives one empty step, which taps nothing but still prints the
        // screen.
        for (String step : System.getProperty("taps", "").split(",")) {
            if (step.contains(".")) {
                call(step);
            } else if (!step.isEmpty()) {
                tap(step);
            }
            show(step);
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("process ended");
                return;
            }
        }
        int seconds = Integer.getInteger("seconds", 0);
        // seconds * 1000L is computed in long, so large values don't overflow int. 0 seconds skips
        // the loop.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        show(seconds + " s");
    }

    @Test
    @Config(application = MyApp.class)
    public void myApp() throws Exception {
        show("MyApp start");
    }

    private void tap(String name) {
        // Ids are looked up in the app's package first, then in android, where the alert buttons
        // button1 and button2 live.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A view in a showing dialog wins over one in the front activity. A name found in neither
        // throws NullPointerException on the click.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        (view != null ? view : front.findViewById(id)).performClick();
    }

    private void call(String step) throws Exception {
        // The limit of 2 keeps later colons inside the argument, so full.Class.method:a:b passes
        // a:b.
        String[] call = step.split(":", 2);
        int dot = call[0].lastIndexOf('.');
        // The first public method with a matching name is called, whatever its overloads. Invoking
        // with null works only for static methods.
        for (Method method : Class.forName(call[0].substring(0, dot)).getMethods()) {
            if (method.getName().equals(call[0].substring(dot + 1))) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Each int parameter gets the argument parsed and each String the raw
                    // argument. Any other type gets the front activity. A step without :arg throws
                    // here when the method takes an int or a String.
                    args[i] = types[i] == int.class ? Integer.valueOf(call[1]) : types[i] == String.class ? call[1] : front;
                }
                System.out.println("Unity calls " + step + " -> " + method.invoke(null, args));
                return;
            }
        }
    }

    private void show(String after) throws Exception {
        ShadowLooper.idleMainLooper();
        System.out.println("== after " + after);
        // Drains all started intents. One with no component, such as ACTION_VIEW of a page, is
        // only printed; otherwise the named activity is built with that intent and becomes front.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                System.out.println("asks to view: " + next.getDataString());
            } else {
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("log " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
        }
        for (; toastsShown < shadowOf(app).getShownToasts().size(); toastsShown++) {
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shadowOf(app).getShownToasts().get(toastsShown)), "text"));
        }
        // front stays null in myApp, which starts no activity, so only logs and toasts print
        // there.
        if (front == null) {
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
        System.out.println("in front: " + front.getClass().getSimpleName() + (front.isFinishing() ? " (finished)" : "")
                + " " + texts(front.getWindow().getDecorView(), new ArrayList<>()));
    }

    /**
     * Collects each non-empty TextView text depth first, so button labels are included.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
