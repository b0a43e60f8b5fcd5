// Stand-in for the ad service's banner listener (no ad service runs here).
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClose();

    void onAdClick();
}
