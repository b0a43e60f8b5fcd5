/*
 * Static facade that the game side calls; each method forwards its arguments unchanged to one
 * static AdBridge method and returns that method's result, if any. SdkBridge keeps no state of its
 * own, so any setup or call order is up to AdBridge. Several wrappers call AdBridge methods with
 * other names, such as getLocalConfig to getClientData and gameState to reportLevel.
 */
package app.bridge;

import app.ads.AdBridge;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * SDK 中间层：
 * 由游戏侧调用到这里，再由这里转发到具体的广告 / SDK 能力实现。
 */
public class SdkBridge {

    public static String getClassName() {
        // Logs under the tag "showBanner" even though this method only reports the class name,
        // which here is "app.bridge.SdkBridge".
        Log.d("showBanner", "showBanner: " + SdkBridge.class.getCanonicalName());
        return SdkBridge.class.getCanonicalName();
    }

    /**
     * 初始化 SDK
     */
    public static void init(Cocos2dxActivity activity) {
        // The activity is handed straight to AdBridge and not stored here.
        AdBridge.init(activity);
    }

    // region 广告基础能力

    public static void initConfig() {
        AdBridge.initConfig();
    }

    public static void showPrivacyAgreement() {
        AdBridge.showPrivacyAgreement();
    }

    public static void showDialogYsxy() {
        AdBridge.showPrivacyDialog();
    }

    public static void showAdBanner() {
        AdBridge.showBanner();
    }

    public static void hideBanner(String adPlacement) {
        AdBridge.hideBanner(adPlacement);
    }

    public static void showInterstitialAd() {
        AdBridge.showDefaultInterstitial();
    }

    public static void showNativeMoreGame() {
        AdBridge.showMoreGame();
    }

    public static void showNativeExitDialog() {
        AdBridge.showNativeExitDialog();
    }

    public static void vibrateShort() {
        AdBridge.vibrateShort();
    }

    public static void vibrateLong() {
        AdBridge.vibrateLong();
    }

    // endregion

    // region 本地配置 / 事件上报

    public static String getLocalConfig() {
        return AdBridge.getClientData();
    }

    public static void setLocalConfig(String json) {
        AdBridge.onClientData(json);
    }

    public static void event(String name, String param) {
        AdBridge.reportEvent(name, param);
    }

    public static void sendEvent(String name) {
        AdBridge.sendEvent(name);
    }

    public static void gameState(String key, String value) {
        // Key and value go to reportLevel as given, with no checks in this layer.
        AdBridge.reportLevel(key, value);
    }

    public static void showToast(String message) {
        AdBridge.showToast(message);
    }

    // endregion

    // region 激励广告

    public static void checkVideo() {
        // Unlike videoStatusChange, this passes no status and calls notifyVideoStatusOne instead.
        AdBridge.notifyVideoStatusOne();
    }

    /**
     * With a position id this overload forwards to loadRewardVideo. The no-argument overload
     * below forwards to showVideo instead.
     */
    public static void showVideo(String positionId) {
        AdBridge.loadRewardVideo(positionId);
    }

    public static void showVideo() {
        AdBridge.showVideo();
    }

    public static void videoCallBack(int code, String message) {
        AdBridge.sendVideoCallback(code, message);
    }

    public static void videoStatusChange(int status) {
        AdBridge.notifyVideoStatus(status);
    }

    // endregion

    // region 横幅广告

    public static void showBanner(String positionId) {
        // Logs the position id before the request, so a null id shows up in the log as "null".
        Log.d("showBanner", "showBanner: " + positionId);
        AdBridge.requestBanner(positionId);
    }

    // endregion

    public static void showFullScreenVideo() {
        AdBridge.showFullScreenVideo();
    }

    public static void gameExit() {
        AdBridge.gameExit();
    }

    public static void showInterstitial() {
        // Not the same as showInterstitialAd, which calls AdBridge.showDefaultInterstitial.
        AdBridge.showInterstitial();
    }

}
