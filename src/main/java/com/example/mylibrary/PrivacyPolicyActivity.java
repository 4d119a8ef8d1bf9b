/*
 * Reuses UserInfoActivity's scrolling screen and changes only the text. That text is the
 * privacy_policy_text string, plus a blank line and PrivacyManager's policy line when that line is
 * not empty.
 */
package com.example.mylibrary;

import android.text.TextUtils;

import com.easy.sdk.PrivacyManager;

/**
 * Shows the privacy policy, scrollable, ending with the contact email line when one is set.
 */
public class PrivacyPolicyActivity extends UserInfoActivity {
    @Override
    protected String documentText() {
        String policy = getString(getResources().getIdentifier("privacy_policy_text", "string", getPackageName()));
        String emailLine = PrivacyManager.getInstance().getPolicyText();
        return TextUtils.isEmpty(emailLine) ? policy : policy + "\n\n" + emailLine;
    }
}
