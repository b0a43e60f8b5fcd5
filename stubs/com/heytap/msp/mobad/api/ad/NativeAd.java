// Stand-in for the ad service's native ad (no ad service runs here): a filled load gives one ad
// whose texts name the position id and whose image, icon and logo are one placeholder image.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private static final INativeAdFile PLACEHOLDER = () -> "file:///android_asset/ad_placeholder.png";
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Activity activity, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdService.answer(() -> {
            if (AdService.filled(posId)) {
                listener.onAdSuccess(Collections.singletonList(new Data()));
            } else {
                listener.onAdFailed(new NativeAdError(AdService.NO_FILL, AdService.noFill(posId)));
            }
        });
    }

    private class Data implements INativeAdData {
        public String getTitle() {
            return "Native ad " + posId;
        }

        public String getDesc() {
            return "An ad for position " + posId;
        }

        public String getClickBnText() {
            return "Open " + posId;
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(PLACEHOLDER);
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(PLACEHOLDER);
        }

        public INativeAdFile getLogoFile() {
            return PLACEHOLDER;
        }

        /**
         * Always true in this stub, while the real data reports whether the ad may still be shown.
         */
        public boolean isAdValid() {
            return true;
        }

        /**
         * Only logged in this stub, while the real data reports the exposure to the ad service.
         */
        public void onAdShow(View view) {
            Log.i("NativeAd", "show " + posId);
        }

        public void onAdClick(View view) {
            Log.i("NativeAd", "click " + posId);
        }
    }
}
