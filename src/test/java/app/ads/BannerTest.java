/*
 * Checks the banner paths: the default banner, native banners picked by game position, the
 * slot-by-slot fallback to the default banner, and the rules that stop, repeat or hide a banner
 * request. Each test starts from the reset state Launcher sets up, and idle runs the queued UI
 * work before views are searched.
 */
package app.ads;

import app.bridge.SdkBridge;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BannerTest extends Launcher {

    @Test
    public void defaultBannerShowsAndAClosedOneIsReloaded() {
        // With no server config applied, showAdBanner goes straight to the default banner slot.
        SdkBridge.showAdBanner();
        idle();
        assertNotNull(find("Banner ad 206716"));
        assertTrue(scripts().contains("cc.NativeCallBack.sendEvent('默认Banner广告展示成功')"));
        click("Close");
        assertNull(find("Banner ad 206716"));
        SdkBridge.showAdBanner();
        idle();
        assertNotNull(find("Banner ad 206716"));
    }

    @Test
    public void bannerByPositionShowsTheNativeBannerFirst() {
        // Merging an empty object over the defaults rebuilds the ad objects, so native banners
        // exist for the position-based call.
        SdkBridge.setLocalConfig("{}");
        SdkBridge.showBanner("home");
        idle();
        assertNotNull(find("Native ad 268549"));
        assertNull(find("Banner ad 206716"));
        click("Open 268549");
        assertTrue(scripts().contains("cc.NativeCallBack.sendEvent('原生Banner广告点击')"));
    }

    @Test
    public void nativeBannersFallThroughTheirSlotsToTheDefaultBanner() {
        SdkBridge.setLocalConfig("{}");
        // Slot 268549 fails, so its listener moves on to the next slot, 268550.
        unfilled("268549");
        SdkBridge.showBanner("home");
        idle();
        assertNotNull(find("Native ad 268550"));

        // Reset so the next call requests again instead of treating the banner as already shown.
        AdBridge.bannerHidden = true;
        // All five native slots fail, so the chain runs past the last one to the default banner.
        unfilled("268549,268550,268551,268548,289982");
        SdkBridge.showBanner("home");
        idle();
        assertNotNull(find("Banner ad 206716"));
    }

    @Test
    public void noBannerForOverNorWhileAnInterstitialIsUp() {
        SdkBridge.setLocalConfig("{}");
        // The "over" position never shows a banner, and the cleared interstitial flag blocks
        // "home" too, so no request is logged at all.
        SdkBridge.showBanner("over");
        AdBridge.canShowInterstitial = false;
        SdkBridge.showBanner("home");
        idle();
        assertNull(find("Native ad 268549"));
        assertFalse(scripts().stream().anyMatch(s -> s.contains("调用banner广告")));
    }

    @Test
    public void aShownBannerIsRequestedAgainOnlyWithNativeRefresh() {
        SdkBridge.setLocalConfig("{}");
        SdkBridge.showBanner("home");
        idle();
        // A second call while the banner is shown does not request again, so the count stays at 1.
        SdkBridge.showBanner("home");
        idle();
        assertEquals(1, scripts().stream().filter(s -> s.contains("调用banner广告")).count());
        // With is_native_refresh set, a shown banner is requested again, so the count reaches 2.
        SdkBridge.setLocalConfig("{\"is_native_refresh\":true}");
        SdkBridge.showBanner("home");
        idle();
        assertEquals(2, scripts().stream().filter(s -> s.contains("调用banner广告")).count());
    }

    @Test
    public void hideBannerHidesEveryBannerOnlyWhenHiddenBannerIsSet() throws Exception {
        SdkBridge.setLocalConfig("{}");
        SdkBridge.showBanner("home");
        idle();
        // Without hidden_banner the hide call leaves the banner in place; the flag is put straight
        // into the live config object.
        SdkBridge.hideBanner("home");
        idle();
        assertNotNull(find("Native ad 268549"));
        AdBridge.config.put("hidden_banner", true);
        SdkBridge.hideBanner("home");
        idle();
        assertNull(find("Native ad 268549"));
    }
}
