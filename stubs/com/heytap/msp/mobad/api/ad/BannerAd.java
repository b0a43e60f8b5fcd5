// Stand-in for the ad service's banner (no ad service runs here): a plain strip naming its
// position id, with a close button.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private final LinearLayout view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        view = new LinearLayout(activity);
        view.setBackgroundColor(Color.rgb(255, 243, 224));
        TextView text = new TextView(activity);
        text.setText("Banner ad " + posId);
        text.setTextColor(Color.BLACK);
        text.setOnClickListener(v -> listener.onAdClick());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            listener.onAdClose();
        });
        view.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        view.addView(close);
        view.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        AdService.answer(() -> {
            if (AdService.filled(posId)) {
                view.setVisibility(View.VISIBLE);
                listener.onAdReady();
                listener.onAdShow();
            } else {
                listener.onAdFailed(AdService.NO_FILL, AdService.noFill(posId));
            }
        });
    }
}
