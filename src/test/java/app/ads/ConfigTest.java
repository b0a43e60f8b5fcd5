/*
 * Checks the local config: the defaults present after launch, that initConfig rebuilds them, how a
 * server JSON merges over them, and which ad objects and settings the merge rebuilds. It also
 * checks inputs that must change nothing.
 */
package app.ads;

import app.bridge.SdkBridge;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ConfigTest extends Launcher {

    @Test
    public void localConfigHoldsTheDefaultsAndInitConfigRebuildsThem() throws Exception {
        // device_info and app_list are JSON strings nested inside the config, so each is parsed
        // again below.
        JSONObject config = new JSONObject(SdkBridge.getLocalConfig());
        assertEquals("206725", config.getString("video_pos_id"));
        assertEquals("268553", config.getJSONArray("native_intersititial_pos_id").getString(0));
        assertEquals("206716", config.getString("banner_pos_id"));
        assertEquals(AdConfig.version, config.getString("version"));
        assertEquals(AdConfig.appId, config.getString("app_id"));
        assertEquals(AdConfig.channel, config.getString("channel"));
        assertEquals("robolectric", new JSONObject(config.getString("device_info")).getString("MODEL"));
        assertTrue(new JSONObject(config.getString("app_list")).has(activity.getPackageName()));

        // initConfig rebuilds from the defaults and drops merged server values: video_pos_id goes
        // from 1 back to 206725.
        SdkBridge.setLocalConfig("{\"video_pos_id\":\"1\"}");
        SdkBridge.initConfig();
        assertEquals("206725", new JSONObject(SdkBridge.getLocalConfig()).getString("video_pos_id"));
    }

    @Test
    public void serverConfigMergesOverTheDefaultsAndRebuildsTheAds() throws Exception {
        // Only the keys given are overridden; banner_pos_id keeps its default.
        SdkBridge.setLocalConfig("{\"video_pos_id\":\"9\",\"native_intersititial_pos_id\":[\"n1\",\"n2\"],"
                + "\"native_banner_pos_id\":[\"b1\"],\"pre_load_ad\":true,\"ad_overdue_time\":30,\"splash_interval_time\":5}");
        JSONObject config = new JSONObject(SdkBridge.getLocalConfig());
        assertEquals("9", config.getString("video_pos_id"));
        assertEquals("206716", config.getString("banner_pos_id"));
        // One ad object is built per id in each array: two interstitial ids give 2 objects, one
        // banner id gives 1.
        assertEquals(2, AdBridge.nativeInterstitials.size());
        assertEquals(1, AdBridge.nativeBanners.size());
        assertNotNull(AdBridge.fullScreenVideoAd);
        assertTrue(AdBridge.preLoadAd);
        assertEquals(30, AdBridge.adOverdueTime);
        assertEquals(5, AdBridge.splashIntervalTime);
        // With pre_load_ad set, the ads start loading when they are built, so after idle the first
        // interstitial is ready.
        idle();
        assertTrue(AdBridge.nativeInterstitials.get(0).adReady);
    }

    @Test
    public void overdueTimeWithoutPreloadAndMalformedJsonChangeNothing() {
        // ad_overdue_time is applied only alongside pre_load_ad, so it stays at 600 here.
        SdkBridge.setLocalConfig("{\"ad_overdue_time\":5}");
        assertEquals(600, AdBridge.adOverdueTime);
        assertFalse(AdBridge.preLoadAd);
        String before = SdkBridge.getLocalConfig();
        // Unparseable JSON leaves the stored config string exactly as it was.
        SdkBridge.setLocalConfig("{\"video_pos_id\":");
        assertEquals(before, SdkBridge.getLocalConfig());
    }
}
