/*
 * Drives PrivacyManager through Robolectric. Each test resets the singleton, builds a fresh
 * activity and calls checkPrivacy or showExitDialog. It then clicks dialog views found by id name
 * and checks the window layout, the stored consent flag, the entered counter and whether the
 * activity finished. The floating button is driven with raw touch events, and document links are
 * followed through the started intent into the real document activity.
 */
package com.easy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.mylibrary.DragFloatActionButton;
import com.example.mylibrary.PrivacyPolicyActivity;
import com.example.mylibrary.SPUtil;
import com.example.mylibrary.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {
    private PrivacyManager manager;
    private Activity activity;
    /**
     * Counts enter callbacks, so tests can check how often consent let the game start.
     */
    private int entered;

    @Before
    public void setUp() {
        // Clears the singleton so that email or state set in an earlier test cannot leak into this
        // one.
        PrivacyManager.instance = null;
        manager = PrivacyManager.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void enter() {
        entered++;
    }

    /**
     * Searches whichever dialog was shown last, so after another dialog opens it looks there
     * instead.
     */
    private TextView view(String name) {
        return ShadowDialog.getLatestDialog().findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** The stored flag, or null when none is stored (the two defaults then come back). */
    private Boolean stored() {
        // Reads the flag once with a false default and once with a true default to tell stored
        // from unset. A stored true gives true both times. Nothing stored gives false and then
        // true, which differ, so the result is null.
        Object withFalse = SPUtil.get(activity, manager.spKey, false);
        return withFalse.equals(SPUtil.get(activity, manager.spKey, true)) ? (Boolean) withFalse : null;
    }

    private String openedDocument(String link, Class<?> screen) {
        view(link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Starts the document screen with the intent the link fired. It then walks content,
        // ScrollView and TextView, matching UserInfoActivity's view tree.
        Activity document = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) document.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    @Test
    public void firstStartShowsCentredDialogAt80PercentWidth() {
        manager.checkPrivacy(activity, true, this::enter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Expects the window width to be 80% of the display width, truncated: a 480 px display
        // gives 384.
        assertEquals((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8), lp.width);
        assertEquals(Gravity.CENTER, lp.gravity);
        assertEquals(0, entered);
    }

    @Test
    public void agreeStoresItAndLaterStartsEnterAtOnce() {
        manager.checkPrivacy(activity, true, this::enter);
        view("btn_enter").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Boolean.TRUE, stored());
        assertEquals(1, entered);

        // A second activity acts as a later start: consent is already stored, so enter must run at
        // once and only one dialog may ever have been shown.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        manager.checkPrivacy(next, true, this::enter);
        assertEquals(2, entered);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void declineStoresFalseAndFinishes() {
        manager.checkPrivacy(activity, true, this::enter);
        view("btn_exit").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Boolean.FALSE, stored());
        assertTrue(activity.isFinishing());
        assertEquals(0, entered);
    }

    private void touch(View button, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        // The drag checks expect a move from y 10 to y 60 to shift the button by exactly 50 px, so
        // the raw positions must follow the ones given here.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, toY, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void floatingButtonDragsOnScreenAndTapOpensReadOnlyDialog() {
        manager.checkPrivacy(activity, false, null);
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View button = content.getChildAt(content.getChildCount() - 1);
        assertTrue(button instanceof DragFloatActionButton);

        float x = button.getX(), y = button.getY();
        // Moves 50 px straight down, well past the touch slop, so it drags rather than clicks.
        touch(button, 10, 10, 10, 60);
        assertEquals(x, button.getX(), 0.01);
        assertEquals(y + 50, button.getY(), 0.01);
        // A huge move is clamped: x to 0, and y to the parent height minus the button height.
        touch(button, 10, 10, -10000, 10000);
        assertEquals(0, button.getX(), 0.01);
        assertEquals(content.getHeight() - button.getHeight(), button.getY(), 0.01);
        assertNull(ShadowDialog.getLatestDialog());

        // Zero movement stays within the slop, so ACTION_UP performs the click.
        touch(button, 10, 10, 10, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // In read-only mode the exit button is expected to be hidden and the enter button
        // relabelled, and closing the dialog must store nothing.
        assertEquals(View.GONE, view("btn_exit").getVisibility());
        assertEquals("我已阅读", view("btn_enter").getText().toString());
        view("btn_enter").performClick();
        assertFalse(dialog.isShowing());
        assertNull(stored());
    }

    @Test
    public void userInfoLinkOpensTheAgreement() {
        manager.checkPrivacy(activity, true, this::enter);
        assertTrue(openedDocument("tv_user_info", UserInfoActivity.class).startsWith("用户协议"));
    }

    @Test
    public void privacyLinkOpensThePolicyEndingWithTheEmail() {
        manager.setEmail("a@b.cn");
        manager.checkPrivacy(activity, true, this::enter);
        String policy = openedDocument("tv_privacy_info", PrivacyPolicyActivity.class);
        assertTrue(policy.startsWith("隐私政策"));
        assertTrue(policy.endsWith("\n如有建议或意见，邮箱联系我们：a@b.cn"));

        // A null email and an empty email both give an empty policy line, so nothing is appended.
        manager.setEmail(null);
        assertEquals("", manager.getPolicyText());
        manager.setEmail("");
        assertEquals("", manager.getPolicyText());
        assertFalse(openedDocument("tv_privacy_info", PrivacyPolicyActivity.class).contains("邮箱"));
    }

    @Test
    public void exitDialogCancelKeepsAllAndConfirmQuits() {
        manager.checkPrivacy(activity, true, this::enter);
        Dialog consent = ShadowDialog.getLatestDialog();

        // The exit dialog opens over the consent dialog; cancelling it must leave consent showing,
        // the flag unset and the activity running.
        manager.showExitDialog();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏", shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertTrue(consent.isShowing());
        assertNull(stored());
        assertFalse(activity.isFinishing());

        manager.showExitDialog();
        exit = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming must close consent, store false and finish the activity, the same outcome as
        // declining.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(consent.isShowing());
        assertEquals(Boolean.FALSE, stored());
        assertTrue(activity.isFinishing());
    }
}
