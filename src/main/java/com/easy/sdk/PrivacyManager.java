/*
 * Gates entry to the host app on a privacy agreement saved through SPUtil under the key in spKey.
 * checkPrivacy records the activity, reads the saved flag and then does one of three things: it
 * runs the callback, shows the agreement dialog, or, when exit is not allowed, only places a
 * floating button that opens the dialog for reading. showPrivacyDialog builds the dialog, wires
 * its two links to the user-info and policy activities, and saves true or false from its enter and
 * exit buttons. The activity field is set by checkPrivacy and used by every listener and by
 * showExitDialog, so checkPrivacy has to run first.
 */
package com.easy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.mylibrary.DragFloatActionButton;
import com.example.mylibrary.EnterCallback;
import com.example.mylibrary.PrivacyDialog;
import com.example.mylibrary.PrivacyPolicyActivity;
import com.example.mylibrary.SPUtil;
import com.example.mylibrary.UserInfoActivity;

public class PrivacyManager {
    /**
     * Creates the single shared instance on the first call; later calls return that same object.
     */
    public static PrivacyManager getInstance() {
        if (instance == null)
            instance = new PrivacyManager();
        return instance;
    }
    public Activity activity;
    public String policyText;
    public static PrivacyManager instance;
    /**
     * Preference key under which the agreement flag is saved and read back.
     */
    public String spKey = "sp_privacy";
    public PrivacyDialog privacyDialog;
    /**
     * Copy of the saved flag, refreshed at the start of each checkPrivacy call; a missing entry
     * counts as false.
     */
    public boolean agreed = false;
    public String getPolicyText() {
        return policyText;
    }
    /**
     * With canExit true, a user who agreed before goes straight to callback.enter() and anyone
     * else sees the dialog. With canExit false the callback is never used: the dialog opens only
     * through the floating button, and it opens with a null callback.
     */
    public void checkPrivacy(Activity _activity, boolean canExit, EnterCallback callback) {
        activity = _activity;
        agreed = (boolean) SPUtil.get(activity, spKey, false);
        if (canExit) {
            if (!agreed) {
                showPrivacyDialog(activity, canExit, callback);
            } else {
                callback.enter();
            }
        }else{
            DragFloatActionButton.showFloatingButton(_activity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPrivacyDialog(_activity, canExit, null);
                }
            });
        }
    }
    public void setEmail(String email) {
        // A null or empty email gives an empty policy text; otherwise the address is appended to a
        // fixed Chinese prefix that asks for feedback by email.
        policyText = email != null && email.length() > 0 ? "如有建议或意见，邮箱联系我们：" + email : "";
    }
    private void showPrivacyDialog(Activity activity, boolean canExit, EnterCallback callback) {
        privacyDialog = new PrivacyDialog(this.activity);
        // The views are looked up by resource name in the running app's package, so its layout
        // must define these ids.
        TextView tvPrivacyTips = privacyDialog.findViewById(activity.getResources().getIdentifier("tv_privacy_tips", "id", activity.getPackageName()));
        TextView btnExit = privacyDialog.findViewById(activity.getResources().getIdentifier("btn_exit", "id", activity.getPackageName()));
        TextView btnEnter = privacyDialog.findViewById(activity.getResources().getIdentifier("btn_enter", "id", activity.getPackageName()));
        TextView tvUserInfo = privacyDialog.findViewById(activity.getResources().getIdentifier("tv_user_info", "id", activity.getPackageName()));
        TextView tvPrivacyInfo = privacyDialog.findViewById(activity.getResources().getIdentifier("tv_privacy_info", "id", activity.getPackageName()));
        privacyDialog.show();
        // In read-only mode the exit button is hidden and the enter button shows the string named
        // privacy_read, which is looked up by name like the views.
        if (!canExit) {
            btnExit.setVisibility(View.GONE);
            btnEnter.setText(activity.getResources().getIdentifier("privacy_read", "string", activity.getPackageName()));
        }

        tvUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivacyManager.this.activity, UserInfoActivity.class);
                PrivacyManager.this.activity.startActivity(intent);
            }
        });
        tvPrivacyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivacyManager.this.activity, PrivacyPolicyActivity.class);
                PrivacyManager.this.activity.startActivity(intent);
            }
        });
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = privacyDialog.getWindow().getAttributes();
        int orientation = this.activity.getResources().getConfiguration().orientation;
        // The dialog width is 80% of the display width in either orientation, e.g. 864 px on a
        // display 1080 px wide.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            lp.width = (int) (display.getWidth() * 0.8);
        else
            lp.width = (int) (display.getWidth() * 0.8);
        lp.gravity = Gravity.CENTER;
        privacyDialog.getWindow().setAttributes(lp);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining clears the stored flag and finishes the activity.
                privacyDialog.dismiss();
                SPUtil.put(PrivacyManager.this.activity, spKey, false);
                PrivacyManager.this.activity.finish();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                // Only in canExit mode does accepting save true and run the callback. In read-only
                // mode the button just closes the dialog, so the null callback passed there is
                // never invoked.
                if (canExit) {
                    SPUtil.put(PrivacyManager.this.activity, spKey, true);
                    callback.enter();
                }
            }
        });
    }
    /**
     * Asks for confirmation before quitting. Confirming dismisses the privacy dialog, so
     * showPrivacyDialog must have run first; it then saves false and finishes the activity, while
     * the negative button only closes this alert.
     */
    public void showExitDialog() {

        new AlertDialog.Builder(this.activity)
                .setTitle("是否退出游戏")
                .setMessage("因不同意隐私协议，游戏将会退出")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        privacyDialog.dismiss();
                        SPUtil.put(PrivacyManager.this.activity, spKey, false);
                        PrivacyManager.this.activity.finish();
                    }
                })
                .setNegativeButton("取消", null).show();

    }
}
