/*
 * Shows documentText() in a padded TextView inside a ScrollView built in code, with no layout
 * file. onCreate calls documentText() once, so subclasses override only that method.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the user agreement, scrollable.
 */
public class UserInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // 16 dp of padding, which is 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(documentText());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    protected String documentText() {
        return getString(getResources().getIdentifier("privacy_user_text", "string", getPackageName()));
    }
}
