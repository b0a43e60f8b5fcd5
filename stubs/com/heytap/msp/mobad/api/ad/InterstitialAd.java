// Stand-in for the ad service's interstitial (no ad service runs here): a plain dialog naming its
// position id.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdService.answer(() -> {
            if (AdService.filled(posId)) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(AdService.NO_FILL, AdService.noFill(posId));
            }
        });
    }

    /**
     * Shows the dialog even when no load has filled, where the real ad has nothing to show.
     */
    public void showAd() {
        AdService.showDialog(activity, "Interstitial ad " + posId,
                "Open", () -> listener.onAdClick(), "Close", () -> listener.onAdClose());
        listener.onAdShow();
    }
}
