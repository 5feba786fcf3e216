/*
 * Starts the server and resolves the launcher activity from the package manager. The test then
 * drives that activity through setup and collects the text of its visible views depth-first,
 * printing it. It checks that the launcher is LoginA and that its window shows "User name",
 * "Password" and "Login".
 */
package com.ixmelia.apiprostock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
/** The start: the stand-in server on a free port, then the manifest's launcher, printing what it shows. */
public class AppStartTest extends AppHarness {

    @Test
    public void launcherOpensLoginWithItsFields() throws Exception {
        startServer();
        System.out.println("Stock server on 127.0.0.1:" + server.port());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is taken from the launch intent's component name, so a change to the
        // manifest's launcher shows up in the assertion below.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so its window is fully built.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Window of " + launcher.getSimpleName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertEquals("com.ixmelia.apiprostock.auth.LoginA", launcher.getName());
        assertTrue(texts.toString(), texts.contains("User name") && texts.contains("Password") && texts.contains("Login"));
    }

    /**
     * An invisible view is skipped together with its whole subtree. Buttons are TextViews too,
     * which is how "Login" gets collected.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
