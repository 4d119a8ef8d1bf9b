/* Stand-in for the vivo ad SDK, which is not served here: only what SplashAd calls, no real ads. */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * An empty ad id fails; any other shows a placeholder ad view. A tap on it skips the ad, else
 * the show time runs out after SHOW_TIME_MS.
 */
public class UnifiedVivoSplashAd {
    public static final int SHOW_TIME_MS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            listener.onAdTimeOver();
        }
    };

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * In this stub the listener is called at once on the caller's thread and fetchTimeout is
     * ignored, while the vivo SDK fetches ads over the network and reports back later.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(params.adId)) {
            listener.onAdFailed(new VivoAdError(402, "ad id is empty"));
            return;
        }
        TextView adView = new TextView(activity);
        adView.setText("广告\n\n跳过");
        adView.setTextColor(0xFFFFFFFF);
        adView.setBackgroundColor(0xFF6A1B9A);
        adView.setGravity(Gravity.CENTER);
        adView.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        listener.onAdReady(adView);
        listener.onAdShow();
        handler.postDelayed(timeOver, SHOW_TIME_MS);
    }

    public void destroy() {
        handler.removeCallbacks(timeOver);
    }
}
