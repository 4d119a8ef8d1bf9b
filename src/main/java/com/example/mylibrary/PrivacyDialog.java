/*
 * Inflates the privacy_dialog layout, found by name, in the constructor and turns cancelling off.
 * Back presses and outside taps then leave the dialog open until a button's handler closes it.
 */
package com.example.mylibrary;

import android.app.Dialog;
import android.content.Context;

/**
 * The consent dialog. Its content view is set here, so its views can be looked up before show().
 * It can't be cancelled: the player answers with a button.
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
        setContentView(context.getResources().getIdentifier("privacy_dialog", "layout", context.getPackageName()));
        setCancelable(false);
    }
}
