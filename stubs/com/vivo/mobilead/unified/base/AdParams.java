/* Stand-in for the vivo ad SDK, which is not served here: only what SplashAd calls, no real ads. */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    public String adId;
    public int fetchTimeout;
    public BackUrlInfo backUrlInfo;
    public int splashOrientation;

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String adId) {
            params.adId = adId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            params.splashOrientation = splashOrientation;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
