/*
 * Shows one native ad as a strip pinned to the bottom of the screen, on a full-screen layer laid
 * over the game. The constructor only builds the NativeAd for one slot id. showAd records the
 * height and starts the load. The listener then either keeps the first returned ad and renders it
 * on the UI thread, or, on any error or empty result, hides the strip and asks AdBridge for the
 * next slot. adData is written by the listener and read by the renderer and the click listener, so
 * clicks before the first success do nothing.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.squareup.picasso.Picasso;
import com.ywhy.klbbjzs.nearme.gamecenter.R;

import java.util.List;

/**
 * 原生 banner：每个广告位一个 NativeAd，失败时按 adIndex 顺延到下一个广告位，
 * 最后一个之后由 AdBridge.showNativeBanner 展示默认 banner。
 */
public class NativeBannerAd {
    private Activity activity;
    private NativeAd nativeAd;
    private INativeAdData adData;
    private RelativeLayout rootLayout;
    private RelativeLayout adLayout;
    /**
     * Position of this ad's slot in AdBridge's list; a failure asks for adIndex + 1, so a failing
     * slot 0 hands over to slot 1.
     */
    private int adIndex = 0;
    /**
     * Pixel height of the strip; each showAd overwrites it, and showAdView reads it when laying
     * out.
     */
    private int showHeight;

    public NativeBannerAd(Activity context, String adId, int showHeight, int adIndex) {
        activity = context;
        this.showHeight = showHeight;
        this.adIndex = adIndex;
        // Builds the ad object only; nothing is fetched until showAd calls loadAd.
        requestAd(adId);
    }

    public void requestAd(final String adId) {
        // Replaces any earlier NativeAd; the listener captures adId so every failure message names
        // the slot that failed.
        nativeAd = new NativeAd(activity, adId, new INativeAdListener() {
            @Override
            public void onAdError(NativeAdError ad_error, INativeAdData adData) {
                onFailed("原生Banner广告失败;广告id=" + adId + "errorcode=" + ad_error.getCode());
            }

            @Override
            public void onAdFailed(NativeAdError ad_error) {
                onFailed("原生Banner广告失败;广告id=" + adId + "errorcode=" + ad_error.getCode() + "msg=" + ad_error.getMsg());
            }

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                if (list != null && list.size() > 0) {
                    // 只使用返回的第一条广告
                    adData = list.get(0);
                    showAdView();
                } else {
                    onFailed("原生Banner广告暂无数据;广告id=" + adId);
                }
            }
        });
    }

    private void onFailed(String event) {
        // Hides an earlier banner from this slot so it does not stay on screen while the next slot
        // is tried.
        hideAd();
        AdBridge.sendEvent(event);
        AdBridge.showNativeBanner(showHeight, adIndex + 1); // 报错尝试下一个广告位id
    }

    /**
     * height 为 banner 的展示高度（像素）
     */
    public void showAd(int height) {
        // Stored before loadAd so the success path lays the strip out at this new height.
        showHeight = height;
        if (nativeAd != null) {
            nativeAd.loadAd();
        }
    }

    public void hideAd() {
        // rootLayout stays null until the first successful show, so hiding before then does
        // nothing.
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    private void showAdView() {
        // All view work is posted to the UI thread, whichever thread the listener callback arrives
        // on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The layer and strip are built once; later successes reuse them and only re-lay
                // them out and refill them.
                if (rootLayout == null) {
                    rootLayout = new RelativeLayout(activity);
                    // addContentView stacks a full-screen layer above the game view rather than
                    // replacing it.
                    activity.addContentView(rootLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_layout, rootLayout, false);
                    adLayout.setOnClickListener(adClickListener);
                    // The whole strip and its button share one listener, so a click anywhere
                    // reports the same click event.
                    adLayout.findViewById(R.id.native_but).setOnClickListener(adClickListener);
                    rootLayout.addView(adLayout);
                }
                // Rebuilt on each show: full width, showHeight tall, bottom-aligned; with
                // showHeight 150 the strip is the bottom 150 pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, showHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adLayout.setLayoutParams(params);
                rootLayout.setVisibility(View.VISIBLE);

                // Uses the image list when it is non-empty and falls back to the icon list
                // otherwise; if both are empty no picture is loaded.
                List<INativeAdFile> images = (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) ? adData.getImgFiles() : adData.getIconFiles();
                if (images != null && images.size() > 0) {
                    Picasso.with(activity).load(images.get(0).getUrl()).into((ImageView) adLayout.findViewById(R.id.native_icon));
                }
                // The logo is optional, so its view keeps whatever it showed before when the ad
                // has none.
                if (adData.getLogoFile() != null) {
                    Picasso.with(activity).load(adData.getLogoFile().getUrl()).into((ImageView) adLayout.findViewById(R.id.native_ad));
                }
                ((TextView) adLayout.findViewById(R.id.apptitle)).setText((adData.getTitle() == null) ? "" : adData.getTitle());
                ((TextView) adLayout.findViewById(R.id.appdesc)).setText((adData.getDesc() == null) ? "" : adData.getDesc());
                ((TextView) adLayout.findViewById(R.id.native_but)).setText((adData.getClickBnText() == null) ? "免费下载" : adData.getClickBnText());

                // The show is reported to the SDK and the game only for valid data, but the strip
                // is made visible either way.
                if (adData.isAdValid()) {
                    AdBridge.sendEvent("原生Banner广告展示");
                    adData.onAdShow(adLayout);
                }
                // Cleared on every render, including for invalid data, so AdBridge treats a banner
                // as on screen.
                AdBridge.bannerHidden = false;
            }
        });
    }

    /**
     * Field listener created with the object and shared by both clickable views; the null check
     * covers clicks before any ad has arrived.
     */
    View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adData != null) {
                adData.onAdClick(v);
                AdBridge.sendEvent("原生Banner广告点击");
            }
        }
    };
}
