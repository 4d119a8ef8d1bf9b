/*
 * Shows a vivo unified splash ad over the given activity. load adds a transparent full-screen
 * FrameLayout that starts hidden, once per instance, and then showSplash builds the ad parameters
 * and starts loading. When the SDK reports the ad ready, the ad's view fills that container and
 * the container becomes visible. A skip or time-over clears and hides the container and destroys
 * the ad. The static adShown flag lets other code see whether an ad was actually displayed.
 */
package com.easy.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.easy.main.entity.GameEntity;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAd {


    public UnifiedVivoSplashAd splashAd = null;
    public FrameLayout container = null;

    public int fetchTimeout = 3000;

    public String adId = "";

    /**
     * Shared by every instance; set true in onAdShow and reset to false by each constructor.
     */
    public static volatile boolean adShown = false;

    public SplashAd(String adId) {
        this.adId = adId;
        adShown = false;
    }

    private void destroy() {
        if (container != null) {
            container.destroyDrawingCache();
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
    private void showSplash(Activity activity) {
        System.out.println("start showSplash adId : " + adId);
        AdParams.Builder builder = new AdParams.Builder(adId);
        builder.setFetchTimeout(fetchTimeout);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "下载"));
        // Game orientation 0 maps to splash orientation 1, and any other value maps to 2.
        builder.setSplashOrientation(GameEntity.gameOrientation == 0 ? 1 : 2);
        AdParams adParams = builder.build();
        splashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {


            @Override
            public void onAdShow() {
                System.out.println("Vivo showSplashAd onAdShow ");
                adShown = true;
            }

            @Override
            public void onAdSkip() {
                destroy();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                System.out.println("Vivo showSplashAd error " + vivoAdError.getCode() + ";" + vivoAdError.getMsg());
            }

            @Override
            public void onAdReady(View view) {
                System.out.println("Vivo showSplashAd onAdReady ");
                if (container != null && view != null) {
                    container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdTimeOver() {
                destroy();
            }
        }, adParams);
        if (splashAd != null) {
            splashAd.loadAd();
        }
    }

    public void load(Activity activity) {
        // The container is made only once per instance, so repeated load calls reuse it but create
        // a new ad object each time.
        if (container == null) {
            container = new FrameLayout(activity);
            container.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container.setVisibility(View.GONE);
            activity.addContentView(container, params);
        }
        showSplash(activity);
    }

}
