/*
 * Checks SplashAd against the ad classes on the classpath. Load must add one full-size,
 * transparent container to the activity content, holding the ad view. Skip or time-over must hide
 * and empty it, a second load must reuse it, and a failure must print the error and leave it
 * hidden. Each test counts the content children first, so the container is found at that index.
 */
package com.easy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private Activity activity;
    private ViewGroup content;
    private int contentChildren;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Counted before load, so the container's index is known whatever the activity's own
        // content holds.
        contentChildren = content.getChildCount();
    }

    @Test
    public void loadShowsTheAdInAFullSizeTransparentContainer() {
        SplashAd ad = new SplashAd("ad-id");
        ad.load(activity);
        assertEquals(contentChildren + 1, content.getChildCount());
        assertSame(ad.container, content.getChildAt(contentChildren));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.container.getLayoutParams().height);
        // A ColorDrawable with alpha 0 is a fully transparent background.
        assertEquals(0, ((ColorDrawable) ad.container.getBackground()).getAlpha());
        assertEquals(View.VISIBLE, ad.container.getVisibility());
        assertEquals(1, ad.container.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.container.getChildAt(0).getLayoutParams().width);
        assertTrue(SplashAd.adShown);
    }

    @Test
    public void skipAndTimeOverEmptyAndHideTheReusedContainer() {
        SplashAd ad = new SplashAd("ad-id");
        ad.load(activity);
        ad.container.getChildAt(0).performClick();
        assertEquals(View.GONE, ad.container.getVisibility());
        assertEquals(0, ad.container.getChildCount());
        // The emptied container stays attached; the second load must reuse it rather than add
        // another.
        assertSame(ad.container, content.getChildAt(contentChildren));

        ad.load(activity);
        assertEquals(contentChildren + 1, content.getChildCount());
        assertEquals(View.VISIBLE, ad.container.getVisibility());
        assertEquals(1, ad.container.getChildCount());
        // Advances the main looper by the show time so the delayed time-over callback fires.
        ShadowLooper.idleMainLooper(UnifiedVivoSplashAd.SHOW_TIME_MS, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, ad.container.getVisibility());
        assertEquals(0, ad.container.getChildCount());
    }

    @Test
    public void failurePrintsTheErrorAndKeepsTheContainerHidden() {
        // Swaps System.out for a buffer so the printed error can be checked, and restores it in
        // finally even if load throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // An empty ad id makes the ad SDK report a failure.
            new SplashAd("").load(activity);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Vivo showSplashAd error "));
        ViewGroup container = (ViewGroup) content.getChildAt(contentChildren);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertFalse(SplashAd.adShown);
    }
}
