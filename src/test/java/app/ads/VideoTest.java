/*
 * Checks the video paths. It covers the full-screen video loading on the first call and showing on
 * the second, with a fallback to the default interstitial. It covers the reward callbacks for a
 * full watch, an early close and no fill, and preload with reuse and expiry. It also covers how
 * script callbacks are escaped and routed.
 */
package app.ads;

import app.bridge.SdkBridge;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VideoTest extends Launcher {
    private static final String REWARD = "Reward video ad 206725";

    /**
     * Joins the videoCallBack scripts with newlines, so a whole sequence is compared in one
     * assertion.
     */
    private static String videoCallbacks() {
        return scripts().stream().filter(s -> s.contains("videoCallBack")).collect(Collectors.joining("\n"));
    }

    @Test
    public void fullScreenVideoLoadsFirstThenShows() {
        // The first call only loads, so nothing is on screen; the second call shows the video with
        // no interstitial.
        SdkBridge.showFullScreenVideo();
        idle();
        assertNull(find("Full-screen video ad 289987"));
        SdkBridge.showFullScreenVideo();
        idle();
        assertNotNull(find("Full-screen video ad 289987"));
        assertNull(find("Interstitial ad 206717"));
    }

    @Test
    public void aFullScreenVideoNotReadyFallsBackToTheDefaultInterstitial() {
        // When the video slot fails, the second call shows the default interstitial instead.
        unfilled("289987");
        SdkBridge.showFullScreenVideo();
        idle();
        SdkBridge.showFullScreenVideo();
        idle();
        assertNotNull(find("Interstitial ad 206717"));
    }

    @Test
    public void rewardVideoRewardsThenReportsAnEarlyCloseAndNoFill() {
        // A full watch reports 1 with an empty message, an early close reports 2 with a message,
        // and a failed slot reports 2 with the no-fill message.
        SdkBridge.showVideo();
        idle();
        click("Watch to the end");
        SdkBridge.showVideo();
        idle();
        click("Close");
        unfilled("206725");
        SdkBridge.showVideo();
        idle();
        assertEquals("cc.NativeCallBack.videoCallBack(1,'')\n"
                + "cc.NativeCallBack.videoCallBack(2,'视频未播放完成,请看完视频！')\n"
                + "cc.NativeCallBack.videoCallBack(2,'暂无视频广告')", videoCallbacks());
    }

    @Test
    public void preloadReusesTheReadyVideoAndReloadsAnExpiredOne() throws Exception {
        // Preload with ad_overdue_time 0: the ad is fresh at once, has expired after a one-second
        // sleep, and the expired ad is reloaded, so it appears only after idle.
        SdkBridge.setLocalConfig("{\"pre_load_ad\":true,\"ad_overdue_time\":0}");
        idle();
        assertFalse(AdBridge.isAdExpired(AdBridge.AdType.REWARDVIDEO));
        SdkBridge.showVideo();
        assertNotNull(find(REWARD));
        click("Watch to the end");
        assertEquals("cc.NativeCallBack.videoCallBack(1,'')", videoCallbacks());

        Thread.sleep(1000);
        assertTrue(AdBridge.isAdExpired(AdBridge.AdType.REWARDVIDEO));
        SdkBridge.showVideo();
        assertNull(find(REWARD));
        idle();
        assertNotNull(find(REWARD));
        click("Close");
        assertEquals("cc.NativeCallBack.videoCallBack(1,'')\n"
                + "cc.NativeCallBack.videoCallBack(2,'视频未播放完成,请看完视频！')", videoCallbacks());
    }

    @Test
    public void rewardVideoByPositionPlaysThatPositionAndReportsAnEarlyClose() {
        // A position id plays that position and reports the same way as the default reward video.
        SdkBridge.showVideo("777");
        idle();
        click("Watch to the end");
        SdkBridge.showVideo("777");
        idle();
        click("Close");
        assertEquals("cc.NativeCallBack.videoCallBack(1,'')\n"
                + "cc.NativeCallBack.videoCallBack(2,'视频未播放完成,请看完视频！')", videoCallbacks());
    }

    @Test
    public void checkVideoAnswersThroughVideoStatusChange() {
        SdkBridge.checkVideo();
        idle();
        // checkVideo answers only through videoStatusChange(1).
        assertEquals(Arrays.asList("cc.NativeCallBack.videoStatusChange(1)"), scripts());
    }

    @Test
    public void scriptCallbacksAreEscapedAndGoToNativeRewardGoldInTheExitDialog() {
        // Arguments go inside single quotes, with ' escaped as \', a backslash doubled, and
        // newline and CR written as \n and \r.
        SdkBridge.videoCallBack(2, "it's a\\b\nc\r");
        SdkBridge.videoStatusChange(3);
        SdkBridge.sendEvent("x'y");
        idle();
        // With rewardGoldMode set, videoCallBack(1) goes out as nativeRewardGold(1).
        AdBridge.rewardGoldMode = true;
        SdkBridge.videoCallBack(1, "");
        idle();
        assertEquals(Arrays.asList("cc.NativeCallBack.videoCallBack(2,'it\\'s a\\\\b\\nc\\r')", "cc.NativeCallBack.videoStatusChange(3)",
                "cc.NativeCallBack.sendEvent('x\\'y')", "cc.NativeCallBack.nativeRewardGold(1,'')"), scripts());
    }
}
