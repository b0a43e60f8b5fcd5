// Stand-in for the ad service's reward video (no ad service runs here): a plain dialog naming its
// position id, watched to the end or closed early.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final Activity activity;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdService.answer(() -> {
            ready = AdService.filled(posId);
            if (ready) {
                listener.onAdSuccess();
            } else {
                listener.onAdFailed(AdService.NO_FILL, AdService.noFill(posId));
            }
        });
    }

    /**
     * The params, fetch timeout included, are ignored here, though the real SDK applies that
     * timeout to the load.
     */
    public void loadAd(RewardVideoAdParams params) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        AdService.showDialog(activity, "Reward video ad " + posId,
                "Watch to the end", () -> {
                    listener.onVideoPlayComplete();
                    listener.onReward();
                    listener.onVideoPlayClose(0);
                }, "Close", () -> listener.onVideoPlayClose(0));
        listener.onVideoPlayStart();
    }
}
