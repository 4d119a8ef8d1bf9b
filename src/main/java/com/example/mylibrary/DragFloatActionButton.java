/*
 * Creates a text button whose label and background come from resources looked up by name.
 * showFloatingButton adds it to an activity's content at the right edge, vertically centred and 48
 * dp square. onTouchEvent records where a press began and moves the button with the finger once
 * the finger passes the touch slop. It keeps the button inside its parent and clicks only when no
 * drag happened.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small button floating over the activity's content. Dragging moves it and keeps it on screen;
 * a tap without a drag clicks it.
 */
public class DragFloatActionButton extends TextView {
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
        setText(context.getResources().getIdentifier("privacy_float", "string", context.getPackageName()));
        setBackgroundResource(context.getResources().getIdentifier("privacy_float_bg", "drawable", context.getPackageName()));
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }

    public static void showFloatingButton(Activity activity, View.OnClickListener listener) {
        DragFloatActionButton button = new DragFloatActionButton(activity);
        button.setOnClickListener(listener);
        // Converts 48 dp to pixels: at density 2.0 the button is 96 by 96 px.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(button, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen coordinates rather than view-relative ones, because the view
                // moves during the drag and relative positions would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Compares squared distances, so no square root is needed: with a slop of 8 px, a
                // move of 5 by 5 (50 < 64) stays a tap and 6 by 6 (72) starts a drag.
                if (!dragging && dx * dx + dy * dy > slop * slop)
                    dragging = true;
                if (dragging) {
                    ViewGroup parent = (ViewGroup) getParent();
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging)
                    performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return true;
    }
}
