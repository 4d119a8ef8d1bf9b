/*
 * Sets the orientation SplashAd reads, loads a splash ad into this activity, sets the contact
 * email, then asks for privacy consent. The callback runs startGame once the player agrees, and
 * startGame calls checkPrivacy again with false and no callback.
 */
package com.easy.example;

import android.app.Activity;
import android.os.Bundle;

import com.easy.main.entity.GameEntity;
import com.easy.sdk.PrivacyManager;
import com.easy.sdk.SplashAd;

/**
 * A game's activity as it uses the library: a splash ad, then the privacy consent; once the
 * player agrees, the game starts with the floating button to read the documents again.
 */
public class GameActivity extends Activity {
    public SplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameEntity.gameOrientation = 0;
        splashAd = new SplashAd("splash-ad-id");
        splashAd.load(this);
        PrivacyManager.getInstance().setEmail("service@easygame.cn");
        PrivacyManager.getInstance().checkPrivacy(this, true, () -> startGame());
    }

    private void startGame() {
        PrivacyManager.getInstance().checkPrivacy(this, false, null);
    }
}
