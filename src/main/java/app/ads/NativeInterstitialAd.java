/*
 * Shows a native interstitial ad as an overlay placed a fifth of the screen height down, and tries
 * the next ad index through AdBridge when one fails. Each instance holds one NativeAd request, and
 * loadAd starts it. When preloading is set, a success only stores the ad and a failure asks
 * AdBridge to preload the next index. When it is clear, a success shows the ad at once and a
 * failure hides it and asks AdBridge to show the next index. activity and rootLayout are static,
 * so every instance shares one overlay and the activity from the latest constructor.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.Display;
import android.view.Gravity;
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
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.ywhy.klbbjzs.nearme.gamecenter.R;

import java.util.List;

import org.json.JSONException;

public class NativeInterstitialAd {

    /**
     * Static, and overwritten by every constructor call.
     */
    private static Activity activity;
    private NativeAd nativeAd;
    private INativeAdData adData;
    private RelativeLayout adLayout;
    /**
     * Static and shared by all instances. Null means no overlay is attached, and ensureRootView
     * then builds a new one.
     */
    private static RelativeLayout rootLayout;
    /**
     * True from a successful load until showAd uses the ad or a failure clears it.
     */
    public boolean adReady = false;
    private int adIndex = 0;
    
    /**
     * Set from outside this class. It decides whether a load result is only stored or shown at
     * once.
     */
    public boolean preloading = false;

    public NativeInterstitialAd(Activity context, String adId, int adIndex) {
        activity = context;
        this.adIndex = adIndex;
        this.requestAd(adId);
    }

    /**
     * For example, a display 1920 pixels tall gives a top margin of 384.
     */
    private static int getTopMargin() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point deviceSize = new Point();
        display.getSize(deviceSize);
        return deviceSize.y / 5;
    }

    /**
     * Builds the overlay only while rootLayout is null.
     */
    private void ensureRootView() {
        if(rootLayout == null) {
            rootLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.setGravity(Gravity.CENTER);
            activity.addContentView(rootLayout, rootParams);
            // The top margin is set on the same params object that adLayout then receives.
            rootParams.setMargins(0,getTopMargin(),0,0);
            adLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.native_new_interstitial_layout, null);
            adLayout.setGravity(Gravity.CENTER);
            adLayout.setLayoutParams(rootParams);
            rootLayout.addView(adLayout);
        }
    }

    /**
     * Removes the overlay from its parent and nulls it, so the next show builds a fresh layout.
     * Every hide, including those on failure paths, then starts a new preload from index 0.
     */
    public void hideAd() {
        try {
            if (adLayout != null) {
                adLayout.setVisibility(View.INVISIBLE);
            }
            if (rootLayout != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
                rootLayout = null;
            }
            AdBridge.preLoadNativeInterstitial(0); // 预加载下一个原生广告（重试第一个id）
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestAd(final String adId) {

        nativeAd = new NativeAd(activity, adId, new INativeAdListener() {
            @Override
            public void onAdError(NativeAdError ad_error, INativeAdData adData) {
            		
            	  // A failure at index 0 asks AdBridge for index 1, either to show it or to
            	  // preload it. Native ads are then switched off in AdBridge.
            	  if (!preloading) {
                      hideAd();
                      AdBridge.showNativeInterstitial(adIndex + 1); // 报错尝试下一个广告位id
                  } else {
                      AdBridge.preLoadNativeInterstitial(adIndex + 1);
                  }
            	  	adReady = false;
            	  	AdBridge.nativeAdEnabled = false;   // 原生广告接口异常直接屏蔽
                AdBridge.logDebug("NativeIntersitialAd onAdError " + "原生插屏广告失败;广告id=" + adId + "errorcode=" +
                        ad_error.getCode());
                AdBridge.sendEvent("原生插屏广告失败;广告id=" + adId + "errorcode=" + ad_error.getCode());
            }

            @Override
            public void onAdFailed(NativeAdError ad_error) {
            	  if (!preloading) {
                      hideAd();
                      AdBridge.showNativeInterstitial(adIndex + 1); // 报错尝试下一个广告位id
                  } else {
                      AdBridge.preLoadNativeInterstitial(adIndex + 1);
                  }
            	  	adReady = false;
            	  	AdBridge.nativeAdEnabled = false;   // 原生广告接口异常直接屏蔽
                AdBridge.logDebug("NativeIntersitialAd onAdFailed  " + " 原生插屏广告失败" + " code+" + ad_error.getCode() + "msg=" + ad_error.getMsg());
                AdBridge.sendEvent("原生插屏广告失败" + " code+" + ad_error.getCode() + "msg=" + ad_error.getMsg());
            }

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // Only the first ad is kept. adReady marks it as ready for a later showAd.
                if (list != null && list.size() > 0) {
                		adReady = true;
                    adData = list.get(0);
                    if (preloading) {
                        AdBridge.logDebug("当前制作预加载，不做显示逻辑！");
                    } else {
                        showAd();
                    }
                } else {
                		 // An empty or null list during a preload does nothing, so adReady keeps
                		 // its old value.
                		 if (!preloading) {
                         hideAd();
                         AdBridge.showNativeInterstitial(adIndex + 1); // 报错尝试下一个广告位id
                     } 
                }
            }
        });
    }

    public void loadAd() {
        if (nativeAd != null) {
            nativeAd.loadAd();
        }
    }

    public void showAd() {
        // Runs on the UI thread because it creates and changes views. adData must already hold an
        // ad from a successful load.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ensureRootView();
                // The stored ad is used up by this show, so adReady is cleared.
                adReady = false;
               
                    rootLayout.findViewById(R.id.native_icon).setOnClickListener(adClickListener);   // 点击
                    rootLayout.findViewById(R.id.native_but).setOnClickListener(adClickListener);   // 点击
                    rootLayout.findViewById(R.id.native_layout).setOnClickListener(adClickListener);   // 点击
                    rootLayout.findViewById(R.id.native_close).setOnClickListener(closeListener);   // 点击
                    if (adLayout != null) {
                        adLayout.setVisibility(View.VISIBLE);
                    }
             
                //设置广告信息
                RequestCreator request;
                // The large image is preferred over the icon, and both go into the native_icon
                // view.
                if (null != adData.getImgFiles() && adData.getImgFiles().size() > 0) {  //大图显示
                    String iconUrl = adData.getImgFiles().get(0).getUrl();
                    request = Picasso.with(activity).load(iconUrl);
                    request.transform(new InterstitialRoundTransform(0));
                    request.into((ImageView) adLayout.findViewById(R.id.native_icon));
                } else if (null != adData.getIconFiles() && adData.getIconFiles().size() > 0) {
                    String iconUrl = adData.getIconFiles().get(0).getUrl();
                    request = Picasso.with(activity).load(iconUrl);
                    request.transform(new InterstitialRoundTransform(0));
                    request.into((ImageView) adLayout.findViewById(R.id.native_icon));
                }
                // 广告logo
                INativeAdFile logoFile = adData.getLogoFile();  //广告logo
                Picasso.with(activity).load(logoFile.getUrl()).into((ImageView) adLayout.findViewById(R.id.native_ad));

                ((TextView) rootLayout.findViewById(R.id.appdesc)).setText((adData.getDesc() == null) ? "" : adData.getDesc());
                ((TextView) rootLayout.findViewById(R.id.apptitle)).setText((adData.getTitle() == null) ? "" : adData.getTitle());
                ((TextView) rootLayout.findViewById(R.id.native_but)).setText((adData.getClickBnText() == null) ? "免费下载" : adData.getClickBnText());

                if (adData != null) {
                    if (adData.isAdValid()) {
                        AdBridge.sendEvent("原生插屏广告展示");
                        // The impression is reported only while the SDK still reports the ad as
                        // valid. The banner is then hidden so it does not show alongside the
                        // interstitial.
                        adData.onAdShow(adLayout);
                    }
                }
                AdBridge.hideBanner("");
            }
        });
    }


    /**
     * After reporting the click, the overlay is hidden. The click counter and canShowInterstitial
     * are updated even when no ad is loaded.
     */
    View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adData != null) {
                adData.onAdClick(v);
                AdBridge.sendEvent("原生插屏广告点击");
                hideAd();
            }
            AdBridge.interstitialClickCount++;
            AdBridge.canShowInterstitial = true;
        }
    };
    /**
     * After closing, a banner replaces the interstitial: a native banner 400 high when is_Over_Ban
     * is true, otherwise a normal banner. has() avoids an exception for a missing key, and a value
     * that is not a boolean is caught below.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	
            hideAd();
            AdBridge.sendEvent("原生插屏广告关闭");
        		AdBridge.canShowInterstitial = true;
        		try {
				if (AdBridge.config.has("is_Over_Ban") && AdBridge.config.getBoolean("is_Over_Ban")) {
					AdBridge.showNativeBanner(400, 0);  // 高度400
				} else {    // 关闭原生插屏后,显示普通banner
					AdBridge.requestBanner("");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

    };

    /**
     * Works the same way as the exit dialog's transform: a shader draws a rounded rectangle, then
     * SRC_IN keeps the source inside it. The source is recycled because a new bitmap is returned.
     */
    public class InterstitialRoundTransform implements Transformation {

        private int radius = 0;

        public InterstitialRoundTransform(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();

            Bitmap output = Bitmap.createBitmap(width, height, source.getConfig());

            Paint paint = new Paint();
            Canvas canvas = new Canvas(output);

            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF rectF = new RectF(new Rect(0,0, width, height));
            canvas.drawRoundRect(rectF, radius, radius, paint);

            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);

            source.recycle();

            return output;
        }

        @Override
        public String key() {
            return "round : radius = " + radius;
        }
    }
}
