// Stand-in for the ad service's reward video listener (no ad service runs here).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long time);

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long time);
}
