/*
 * Builds GameActivity through its full Robolectric lifecycle and lets the main looper run. It then
 * prints the latest dialog's showing state and texts, and the splash container's visibility and ad
 * views. It reads the activity's public splashAd field and the static SplashAd.adShown flag, so it
 * reports the state left once onCreate has run.
 */
package com.easy.example;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easy.sdk.SplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs GameActivity as Android would and prints what the screen shows.
 * mvn -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs whatever was posted to the main looper during setup before the screen is read, so
        // posted work is already visible.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Consent dialog showing: " + dialog.isShowing());
        // Ids are resolved by name at run time, so a name missing from the dialog's layout finds
        // no view and getText then throws.
        for (String id : new String[] {"tv_privacy_tips", "tv_user_info", "tv_privacy_info", "btn_exit", "btn_enter"}) {
            TextView view = dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            System.out.println("  " + id + ": " + view.getText());
        }
        ViewGroup container = activity.splashAd.container;
        System.out.println("Splash ad shown: " + SplashAd.adShown);
        System.out.println("Splash container: " + (container.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", " + container.getChildCount() + " ad view(s)"
                + (container.getChildCount() > 0 ? ": " + ((TextView) container.getChildAt(0)).getText().toString().replace("\n\n", " / ") : ""));
    }
}
