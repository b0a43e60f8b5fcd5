// Stand-in for the ad service's full-screen video (no ad service runs here): a plain dialog naming
// its position id; closing it ends the video.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd {
    private final Activity activity;
    private final String posId;
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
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
        AdService.showDialog(activity, "Full-screen video ad " + posId,
                "Open", () -> listener.onAdClick(), "Close", () -> {
                    listener.onVideoPlayComplete();
                    listener.onAdClose();
                });
        listener.onAdShow();
    }
}
