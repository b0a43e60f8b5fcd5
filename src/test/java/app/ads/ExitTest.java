/*
 * Checks the exit flows: the native exit dialog and its buttons, and the game-center exit. It also
 * checks how exit_ad chooses a full-screen video, no ad, or a native interstitial before the exit
 * question, and what is saved on the way out.
 */
package app.ads;

import app.bridge.SdkBridge;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExitTest extends Launcher {

    @Test
    public void nativeExitDialogShowsItsAdAndBackHidesIt() {
        SdkBridge.showNativeExitDialog();
        idle();
        assertNotNull(find("Native ad 268553"));
        // The 我再想想 button closes the dialog, so its other button 稍后再玩 is no longer found.
        click("我再想想");
        assertNull(find("稍后再玩"));
    }

    @Test
    public void nativeExitDialogExitsThroughTheGameCenter() {
        SdkBridge.showNativeExitDialog();
        idle();
        // 稍后再玩 leads to the game-center exit prompt, whose Exit button finishes the activity.
        click("稍后再玩");
        click("Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameExitShowsTheNativeExitDialogOnceAndItsGoldGoesToNativeRewardGold() throws Exception {
        // With show_native_exitDialog set, two quick exits still log only one display event.
        AdBridge.config.put("show_native_exitDialog", true);
        SdkBridge.gameExit();
        SdkBridge.gameExit();
        idle();
        assertEquals(1, scripts().stream().filter(s -> s.contains("游戏退出-显示")).count());
        // The reward watched from the exit dialog is reported through nativeRewardGold, not
        // videoCallBack.
        click("领取金币退出");
        click("Watch to the end");
        assertTrue(scripts().contains("cc.NativeCallBack.nativeRewardGold(1,'')"));
    }

    @Test
    public void gameExitConfirmedEndsTheGame() {
        SdkBridge.gameExit();
        idle();
        click("Exit");
        assertTrue(activity.isFinishing());
        // A plain confirmed exit leaves the stored splash time at 0.
        assertEquals(0L, (long) AdBridge.getSplashTime(activity));
    }

    @Test
    public void exitAdOneShowsTheFullScreenVideoAndSavesTheSplashTime() {
        // exit_ad 1 selects the full-screen video; idle lets it load before the exit, which then
        // stores a splash time above 0.
        SdkBridge.setLocalConfig("{\"exit_ad\":1}");
        idle();
        SdkBridge.gameExit();
        idle();
        assertNotNull(find("Full-screen video ad 289987"));
        assertNotNull(find("Exit the game?"));
        assertTrue(AdBridge.getSplashTime(activity) > 0);
    }

    @Test
    public void exitAdOneNotReadyShowsNoInterstitial() {
        // When the video slot fails, the exit path shows no interstitial in its place, unlike
        // showFullScreenVideo in VideoTest.
        unfilled("289987");
        SdkBridge.setLocalConfig("{\"exit_ad\":1}");
        idle();
        SdkBridge.gameExit();
        idle();
        assertNull(find("Interstitial ad 206717"));
        assertNotNull(find("Exit the game?"));
    }

    @Test
    public void exitAdTwoShowsTheInterstitial() {
        // exit_ad 2 shows the native interstitial from its first slot, 268553.
        SdkBridge.setLocalConfig("{\"exit_ad\":2}");
        SdkBridge.gameExit();
        idle();
        assertNotNull(find("Native ad 268553"));
    }
}
