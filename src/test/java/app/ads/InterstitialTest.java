/*
 * Checks the interstitial paths: the default interstitial and its click report, and the banner
 * brought back after a failure or a close. It checks the canShowInterstitial flag held while an ad
 * is open, and native interstitials falling slot by slot to the default one. It also covers the
 * offline redirect and the preload mode.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.ImageView;

import app.bridge.SdkBridge;

import com.ywhy.klbbjzs.nearme.gamecenter.R;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InterstitialTest extends Launcher {

    @Test
    public void defaultInterstitialShowsAndReportsItsClick() {
        SdkBridge.showInterstitialAd();
        idle();
        assertNotNull(find("Interstitial ad 206717"));
        click("Open");
        assertTrue(scripts().contains("cc.NativeCallBack.sendEvent('默认插屏广告点击')"));
    }

    @Test
    public void aFailedDefaultInterstitialBringsTheBannerBackAndAClosedOneFreesIt() throws Exception {
        // A failed default interstitial brings the default banner back.
        unfilled("206717");
        SdkBridge.showInterstitialAd();
        idle();
        assertNotNull(find("Banner ad 206716"));

        // Cleared so the next default interstitial loads and stays open.
        System.clearProperty("ads.unfilled");
        // intersititial_first_ad "default" makes showInterstitial use the default interstitial;
        // the flag stays false while it is open and the close frees it.
        AdBridge.config.put("intersititial_first_ad", "default");
        SdkBridge.showInterstitial();
        idle();
        assertFalse(AdBridge.canShowInterstitial);
        click("Close");
        assertTrue(AdBridge.canShowInterstitial);
    }

    @Test
    public void aFailedDefaultInterstitialAfterShowInterstitialBringsTheBannerBack() throws Exception {
        unfilled("206717");
        AdBridge.config.put("intersititial_first_ad", "default");
        SdkBridge.showInterstitial();
        idle();
        assertNotNull(find("Banner ad 206716"));
    }

    @Test
    public void nativeInterstitialShowsAndItsCloseBringsTheBanner() throws Exception {
        // Merging "{}" builds the native interstitials, which showInterstitial tries first.
        SdkBridge.setLocalConfig("{}");
        SdkBridge.showInterstitial();
        idle();
        assertNotNull(find("Native ad 268553"));
        assertTrue(scripts().contains("cc.NativeCallBack.sendEvent('原生插屏广告展示')"));
        ImageView image = activity.findViewById(R.id.native_icon);
        // The picture loads off the main thread, so this polls up to 40 times, sleeping 50 ms of
        // real time and advancing the looper 300 ms each round, until the image arrives.
        for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNotNull(image.getDrawable());
        // Closing frees the interstitial flag and shows the native banner from its first slot,
        // 268549.
        click("×");
        assertNull(find("Native ad 268553"));
        assertTrue(AdBridge.canShowInterstitial);
        assertNotNull(find("Native ad 268549"));
    }

    @Test
    public void aClickOnTheNativeInterstitialReportsAndClosesIt() {
        SdkBridge.setLocalConfig("{}");
        SdkBridge.showInterstitial();
        idle();
        // A click on the ad also closes it and frees the flag.
        click("Open 268553");
        assertTrue(scripts().contains("cc.NativeCallBack.sendEvent('原生插屏广告点击')"));
        assertNull(find("Native ad 268553"));
        assertTrue(AdBridge.canShowInterstitial);
    }

    @Test
    public void nativeInterstitialsFallThroughTheirSlotsToTheDefaultOne() {
        SdkBridge.setLocalConfig("{}");
        // Slot 268553 fails, so the next slot, 268554, is shown.
        unfilled("268553");
        SdkBridge.showInterstitial();
        idle();
        assertNotNull(find("Native ad 268554"));
        click("×");

        // All five native slots fail, so the chain ends at the default interstitial.
        unfilled("268553,268554,268555,268552,289983");
        SdkBridge.showInterstitial();
        idle();
        assertNotNull(find("Interstitial ad 206717"));
    }

    @Test
    public void offlineOpensTheWirelessSettings() {
        // With no active network, showInterstitial opens the wireless settings; the loop skips any
        // other activities started before it.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        SdkBridge.showInterstitial();
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && !Settings.ACTION_WIRELESS_SETTINGS.equals(started.getAction()));
        assertNotNull(started);
    }

    @Test
    public void preloadModeShowsTheReadyAdAtOnce() {
        // With pre_load_ad the ad is ready after this idle, so the show is synchronous and no idle
        // is needed before find.
        SdkBridge.setLocalConfig("{\"pre_load_ad\":true}");
        idle();
        SdkBridge.showInterstitial();
        assertNotNull(find("Native ad 268553"));
    }
}
