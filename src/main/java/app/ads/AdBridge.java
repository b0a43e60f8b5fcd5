/*
 * Connects a Cocos2d-x game's JavaScript layer to native ads, analytics, vibration, a privacy
 * dialog and the exit flow, keeping all state in static fields of one class. init must run first:
 * it stores the activity, requests permissions, builds the default config and adds an overlay with
 * a bottom-aligned banner container. onClientData then merges the game's JSON into config, builds
 * the native banner and interstitial lists and the full-screen video ad, and optionally preloads
 * ads. Show methods move their work onto the UI thread, and results return to JavaScript through
 * evalString on the GL thread. Shared flags such as rewardPending, canShowInterstitial,
 * bannerHidden and exitVideoPending tie each request to the SDK callbacks that later answer it.
 */
package app.ads;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.umeng.analytics.MobclickAgent;
import com.ywhy.klbbjzs.nearme.gamecenter.R;
import com.yzxx.klbbjzs.nearme.gamecenter.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBridge {
    private static String logTag = "a.h.a.b";
    /**
     * Assigned only by init. Nearly every method dereferences it, for thread hops, system services
     * or dialogs, so calling them before init throws a NullPointerException.
     */
    private static Cocos2dxActivity activity = null;

    /**
     * isAdExpired keeps load times only for REWARDVIDEO and INSERTVIDEO. The other two constants
     * leave loadTime at 0, so they never count as expired.
     */
    public enum AdType{
        REWARDVIDEO,
        INSERTVIDEO,
        NATIVEBANNER,
        NATIVEINSERT
    }

    /**
     * Both layouts are created in init. bannerLayout is nested inside overlayLayout, and the
     * default banner's view is added to bannerLayout.
     */
    private static RelativeLayout overlayLayout = null;
    private static RelativeLayout bannerLayout = null;
    /**
     * When true, sendVideoCallback reports through nativeRewardGold instead of videoCallBack.
     * gameExit sets it before the native exit dialog and returns at once on every later call while
     * it stays true.
     */
    public static boolean rewardGoldMode = false;

    /***
     * 插屏
     */
    public static InterstitialVideoAd fullScreenVideoAd; // 视频广告插屏控件对象
    /**
     * Despite its name, this flag gates requestBanner. It is false from showInterstitial until the
     * default interstitial's close, click or failure callback runs.
     */
    static boolean canShowInterstitial = true;
    /**
     * Read from splash_interval_time in onClientData; the value is only stored here.
     */
    public static int splashIntervalTime = 0;
    /**
     * Reset to 0 by init and raised by one on each click of a default interstitial.
     */
    static int interstitialClickCount = 0;

    /**
     * Without preloading, each call builds a fresh reward ad that plays when it loads
     * (loadRewardVideo). With preloading, it uses the cached rewardVideoAd on the UI thread. The
     * final log runs before that UI work completes.
     */
    public static void showVideo(){
        sendEvent("调用视频广告");
        // preLoadAd stays false until onClientData reads pre_load_ad as true.
        if (!preLoadAd){
            try {
                // Also set inside loadRewardVideo. Setting it here means a close or failure of the
                // new ad reports code 2 until onReward clears it.
                rewardPending = true;
                loadRewardVideo(config.getString("video_pos_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            activity.runOnUiThread( new Runnable(){
                @Override
                public void run() {
                    logDebug("Native: 验证广告是否过期 >>>>" + isAdExpired(AdType.REWARDVIDEO));
                    if (rewardVideoAd != null) {
                        if (rewardVideoAd.isReady()){
                                // A ready ad older than adOverdueTime is reloaded instead of
                                // shown. rewardVideoPendingShow makes onAdSuccess play it as soon
                                // as the reload finishes, and rewardPending lets its close or
                                // failure answer the request. The return skips the "no video"
                                // report below.
                                if (isAdExpired(AdType.REWARDVIDEO)) {
                                    rewardPending = true;
                                    rewardVideoAd.loadAd();
                                    rewardVideoPendingShow = true;
                                    logDebug("视频广告已经过期，重新加载！");
                                } else {
                                    rewardPending = true;
                                    // 调用视频播放
                                    rewardVideoAd.showAd();
                                    logDebug("播放视频广告.");
                                }
                                return;
                        }else{
                            // A cached ad that is not ready only starts a load. No pending show is
                            // marked, so execution falls through to the "no video" report, and the
                            // game has to ask again.
                            rewardVideoAd.loadAd();
                        }
                    } else {
                        // No cached instance exists yet, for example when pre_load_ad was never
                        // true. One is built and loaded, but this request is still answered with
                        // code 2.
                        loadDefaultRewardVideo();
                    }
                    // Reached only on the not-ready and null paths. Both paths answer the request
                    // immediately with failure code 2.
                    sendEvent("暂无视频广告");
                    sendVideoCallback(2,"暂无视频广告");
                }
            });
        }
        logDebug("Native: showVideo >>>> 调用视频广告 >>>>");
    }

    /**
     * Cached reward ad used in preload mode. Each call replaces rewardVideoAd, and its listener
     * reloads after every reward and every close so the next showVideo usually finds it ready. It
     * calls loadAd without parameters, unlike the 3000 ms fetch timeout in requestRewardVideoLoad.
     */
    private static void loadDefaultRewardVideo(){
        try {
            // initConfig always sets this key, so a JSONException here needs the client data to
            // overwrite it with a non-string.
            String video_pos_id = config.getString("video_pos_id");
            rewardVideoAd = new RewardVideoAd(activity, video_pos_id, new IRewardVideoAdListener() {
                @Override
                public void onAdSuccess() {
                    // The time stamp that isAdExpired compares. With adOverdueTime 600, an ad that
                    // loaded 601 seconds ago is reloaded instead of shown.
                    rewardVideoLoadTime = now();
                    logDebug("请求视频广告成功.");
                    // 如果在加载成功前调用了展示广告，则在加载成功后立刻展示
                    if (rewardVideoPendingShow) {
                        rewardVideoPendingShow = false;
                        rewardVideoAd.showAd();
                    }
                }

                @Override
                public void onLandingPageOpen() {
                    logDebug("onLandingPageOpen");
                }

                @Override
                public void onLandingPageClose() {
                    logDebug("onLandingPageClose");
                }

                @Override
                public void onReward(Object... objects) {
                    logDebug("onReward");
                    rewardPending = false;
                    // Code 1 tells the game to grant the reward; code 2 is used for every failure
                    // or unfinished view.
                    sendVideoCallback(1,"");
                    sendEvent("视频广告播放成功发奖励");
                    // Reloads right after the reward so another view is cached. This runs on the
                    // GL thread, not the UI thread.
                    activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardVideoAd.loadAd();
                        }
                    });
                }

                @Override
                public void onVideoPlayStart() {
                    logDebug("onVideoPlayStart");
                }

                @Override
                public void onVideoPlayComplete() {
                    logDebug("onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(String s) {
                    logDebug("onVideoPlayError");
                }

                @Override
                public void onVideoPlayClose(long l) {
                    logDebug("onVideoPlayClose");
                    logDebug("视频未播放完成,请看完视频！");
                    // After a reward, onReward has already cleared the flag, so a normal close
                    // sends nothing. A close without a reward sends code 2.
                    if (rewardPending){
                        sendVideoCallback(2,"视频未播放完成,请看完视频！");
                    }
                    rewardPending = false;
                    // Reloads after every close, rewarded or not, keeping the cache filled.
                    activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardVideoAd.loadAd();
                        }
                    });
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    // A background preload failure happens while the flag is false, so it stays
                    // silent toward the game.
                    if (rewardPending){
                        sendVideoCallback(2,"暂无视频广告");
                    }
                    // The failure has answered the request: nothing plays or reports for it later.
                    rewardPending = false;
                    rewardVideoPendingShow = false;
                    logDebug(code + "onAdFailed" + msg);
                }

                @Override
                public void onAdFailed(String s) {
                    // This overload also sends an event with the SDK message appended, which the
                    // int overload does not.
                    sendEvent("暂无视频广告" + s);
                    if (rewardPending){
                        sendVideoCallback(2,"暂无视频广告");
                    }
                    rewardPending = false;
                    rewardVideoPendingShow = false;
                    logDebug("onAdFailed:" + s);
                }

                @Override
                public void onAdClick(long time) {
                    logDebug("onAdClick");
                }
            });
            // 调用拉取广告接口
            rewardVideoAd.loadAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The config key spellings intersititial_first_ad and intersititia_pos_id must match
     * initConfig exactly.
     */
    public static void showInterstitial(){
        // This blocks requestBanner until the interstitial's onAdClose, onAdClick or onAdFailed
        // sets it true again.
        canShowInterstitial = false;
        try {
            logInfo("============================" + !isNetworkConnected(activity));
            // When offline it opens the wireless settings screen but still goes on to request the
            // ad.
            if (!isNetworkConnected(activity)) {
                openWirelessSettings(activity);
            }
            sendEvent("调用插屏广告");
            requestPermissions();
            String interstitial_first_ad = config.getString("intersititial_first_ad");
            // initConfig sets this key to "native", so the native interstitial path is the default
            // unless the client data changes it.
            if (interstitial_first_ad != null && interstitial_first_ad.equals("native")) {
                showNativeInterstitial(0);
            } else {
                showInterstitialAd(config.getString("intersititia_pos_id"));
            }
        } catch (JSONException e) {
            // A missing or mistyped config value also falls back to the native interstitial,
            // starting with index 0.
            showNativeInterstitial(0);
            e.printStackTrace();
        }
        logDebug("Native: ShowInterstitial >>>> 调用插屏广告"+isNetworkConnected(activity));
    }

    /**
     * Fallback used by the native paths and by showFullScreenVideo. It does not touch
     * canShowInterstitial before loading, but its listener sets that flag true on close, click or
     * failure.
     */
    public static void showDefaultInterstitial(){
        try {
            showInterstitialAd(config.getString("intersititia_pos_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static boolean nativeAdEnabled;

    /**
     * The outer catch covers errors while scheduling. A JSONException inside the runnable, such as
     * a missing native_intersititial_pos_id, is caught there, and no dialog appears.
     */
    public static void showNativeExitDialog(){
        try {
            logDebug("Native: 显示退出弹窗 >>>> showNativeExitDialog ");
            activity.runOnUiThread( new Runnable(){
                @Override
                public void run() {
                    JSONArray nativeMediationIds = null;//原生广告
                    try {
                        nativeMediationIds = config.getJSONArray("native_intersititial_pos_id");
                        // Always uses the first native interstitial ID with index 0. The exit
                        // dialog is shown before its ad load starts.
                        NativeExitDialogAd nativeExitDialogAd = new NativeExitDialogAd(activity, (String) nativeMediationIds.get(0), 0);
                        nativeExitDialogAd.showExitDialog();
                        nativeExitDialogAd.loadAd();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMoreGame(){
        // Delegates to the game-center SDK. Only the log line is added here.
        GameCenterSDK.getInstance().jumpLeisureSubject();
        logDebug("Native: showMoreGame >>>> 调用原生更多游戏");
    }

    public static void showPrivacyAgreement(){
        logDebug("Native: showPrivacyAgreement >>>> 调用隐私协议页面");
        activity.runOnUiThread( new Runnable(){
            @Override
            public void run() {
                // Opens WebActivity, the same screen that the privacy dialog's text5 link opens.
                Intent intent =new Intent();
                intent.setClass(activity, WebActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /***
     * 视频广告
     */
    private static RewardVideoAd rewardVideoAd;
    /**
     * This flag starts false, so a background load's failure reports nothing. It is set before each
     * play and cleared in onReward, so a close or a failure only reports code 2 while no reward has
     * been given. It must be cleared before the close callback runs, otherwise a rewarded view
     * would also be reported as unfinished.
     */
    static boolean rewardPending = false;
    /**
     * Milliseconds since the epoch. 0 means never loaded, which isAdExpired treats as not expired.
     */
    private static long rewardVideoLoadTime = 0;

    private static void requestRewardVideoLoad(){
        // Fetch timeout of 3000, passed through the SDK's reward-video parameter builder. Only
        // loadRewardVideo uses this path.
        RewardVideoAdParams build =  new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        rewardVideoAd.loadAd(build);
        logDebug("请求加载视频广告.");
    }

    private static void playRewardVideo(){
        // If the ad is not ready, nothing is shown or reported, and rewardPending stays true until
        // a later callback.
        if (rewardVideoAd.isReady()) {
            // 调用视频播放
            rewardVideoAd.showAd();
            logDebug("播放视频广告.");
        }
    }

    /**
     * Each call builds a new ad that replaces rewardVideoAd and plays as soon as it loads. Unlike
     * the preload listener, it does not reload after a reward or close, and both failure overloads
     * report code 2 whether or not a request is pending.
     */
    public static void loadRewardVideo( String pos_id){
        rewardPending = true;
        rewardVideoAd = new RewardVideoAd(activity, pos_id, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                playRewardVideo();
                logDebug("请求视频广告成功.");
            }

            @Override
            public void onLandingPageOpen() {
                logDebug("onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                logDebug("onLandingPageClose");
            }

            @Override
            public void onReward(Object... objects) {
                logDebug("onReward");
                rewardPending = false;
                sendVideoCallback(1,"");
                sendEvent("视频广告播放成功发奖励");
            }

            @Override
            public void onVideoPlayStart() {
                logDebug("onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                logDebug("onVideoPlayComplete");
            }

            @Override
            public void onVideoPlayError(String s) {
                logDebug("onVideoPlayError");
            }

            @Override
            public void onVideoPlayClose(long l) {
                logDebug("onVideoPlayClose");
                // onReward clears the flag first, so only a close without a reward reports code 2.
                if (rewardPending){
                    sendVideoCallback(2,"视频未播放完成,请看完视频！");
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                // Sent unconditionally, because a load from this path only happens when the game
                // has just asked for a video.
                sendVideoCallback(2,"暂无视频广告");
                logDebug(code+"onAdFailed"+msg);
            }

            @Override
            public void onAdFailed(String s) {
                sendEvent("暂无视频广告"+ s);
                sendVideoCallback(2,"暂无视频广告");
                logDebug("onAdFailed:" + s);
            }

            @Override
            public void onAdClick(long time) {
                logDebug("onAdClick");
            }
        });
        // 调用拉取广告接口
        requestRewardVideoLoad();
    }

    public static void vibrateLong(){
        logDebug("Native: vibrateLong >>>> 调用原生长震动");
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 400 ms using the single-argument vibrate(long) overload.
        vib.vibrate(400);
    }

    public static void vibrateShort(){
        logDebug("Native: vibrateShort >>>> 调用原生短震动");
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The same as vibrateLong but for 50 ms.
        vib.vibrate(50);
    }

    public static Long getSplashTime(Context context){
        SharedPreferences sp = context.getSharedPreferences("splash_time",Activity.MODE_PRIVATE);
        // Returns the millisecond time of the last saveSplashTime call, or 0 if none was ever
        // saved.
        return sp.getLong("splash_time",0);
    }

    /**
     * Built by initConfig and then extended by onClientData. Most readers call getString or
     * getBoolean on it and catch the JSONException that a missing or mistyped key raises.
     */
    public static JSONObject config = null;
    private static BannerAd bannerAd;              // 横幅广告对象

    /**
     * Shallow merge that mutates and returns target. Each top-level key of source overwrites the
     * one in target, and nested objects are replaced as a whole. For example, target {"a":1,"b":2}
     * with source {"b":3} becomes {"a":1,"b":3}. A null source returns target unchanged.
     */
    public static JSONObject mergeJson(JSONObject target, JSONObject source) throws JSONException {
        if (null != source) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                target.put(key, source.get(key));
            }
            return target;
        }
        return target;
    }

    /**
     * gameExit calls this just before showing an exit ad. commit writes synchronously, so the time
     * is on disk before the process exits.
     */
    public static void saveSplashTime( Context context){
        // 实例化SharedPreferences对象（参数：存储位置名称，存储模式）
        SharedPreferences mySharePreferences =
                context.getSharedPreferences("splash_time", Activity.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // 用putLong的方法保存数据
        editor.putLong("splash_time", System.currentTimeMillis());
        // 提交当前数据
        editor.commit();
    }

    /**
     * Returns "true" until the privacy dialog's confirm button stores "false". showPrivacyDialog
     * appears only while this returns "true".
     */
    public static String getPrivacyAccepted(Context context){
        SharedPreferences sp = context.getSharedPreferences("ysxy",Activity.MODE_PRIVATE);
        return sp.getString("ysxy","true");
    }

    private static void savePrivacyAccepted( Context context, String value){
        // Logs the value being stored before it is written.
        logInfo(value);
        SharedPreferences mySharePreferences =
                context.getSharedPreferences("ysxy", Activity.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // 用putString的方法保存数据
        editor.putString("ysxy", value);
        // 提交当前数据
        editor.commit();
    }

    /**
     * Set from pre_load_ad. It switches the reward video, full-screen video and native
     * interstitials to a cached mode that shows a ready ad or reloads an expired one.
     */
    public static boolean preLoadAd = false;
    /**
     * Measured in seconds and compared against elapsedSeconds. onClientData overrides it from
     * ad_overdue_time only when pre_load_ad is also present.
     */
    public static long adOverdueTime = 600; //10分钟

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            json.put("MODEL", Build.MODEL);
            json.put("MANUFACTURER" , Build.MANUFACTURER);
            json.put("BRAND" , Build.BRAND);
            json.put("PRODUCT" , Build.PRODUCT);
            json.put("CPU_ABI" , Build.CPU_ABI);
            json.put("VERSION_RELEASE" , Build.VERSION.RELEASE);
            json.put("NETWORK_OPERATOR" , tm.getNetworkOperatorName());
            json.put("SIM_SERIAL" , tm.getSimSerialNumber());
            String imei =tm.getDeviceId();
            String imsi = tm.getSubscriberId();
            json.put("IMEI" , imei);
            json.put("IMSI" , imsi);
            DisplayMetrics dm = new DisplayMetrics();
            Display display=wm.getDefaultDisplay();//默认显示器
            display.getMetrics(dm);
            // Uses the key spelled WIDTH_HEIGH, with a value such as "1080*2340" (width first).
            json.put("WIDTH_HEIGH", dm.widthPixels+"*"+dm.heightPixels);
            json.put("DISPALY_DENSITY", dm.density);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    /**
     * Set by onAdReady and cleared when showing starts or when an expired ad is marked for reload.
     */
    private static boolean fullScreenVideoReady = false;
    /**
     * Recorded only in preload mode, so outside it isAdExpired(INSERTVIDEO) stays false.
     */
    private static long insertVideoLoadTime = 0;
    /**
     * Asks the next onAdReady to show the ad at once, but only in preload mode. The close callback
     * clears it before reloading.
     */
    public static boolean fullScreenVideoPendingShow = false;
    /**
     * True from onAdShow until onAdClose. gameExit shows no exit ad while a full-screen video is
     * on screen.
     */
    private static boolean fullScreenVideoShowing = false;
    /**
     * Set by gameExit before it shows the full-screen video as an exit ad. While set,
     * showFullScreenVideo does not fall back to the default interstitial. Every terminal callback
     * of the full-screen ad clears it.
     */
    private static boolean exitVideoPending = false;

    private static long now() {
        return System.currentTimeMillis();
    }

    private static long elapsedSeconds(long then) {
        // Uses integer division, so 1999 ms of elapsed time counts as 1 second.
        return (now() - then) / 1000;
    }

    private static void logInfo(String msg) {
        Log.i(logTag, msg);
    }

    public static void logDebug(String msg) {
        // Skips null messages, so callers can pass optional strings without a check.
        if (msg != null) {
            Log.d(logTag, msg);
        }
    }

    // 初始化广告
    public static void init(Cocos2dxActivity gameActivity) {
        // The activity must be stored before requestPermissions and initConfig, because both use
        // it. initConfig reads device info and installed apps through it.
        logInfo("init");
        interstitialClickCount = 0;
        activity = gameActivity;
        requestPermissions();
        initConfig();
        overlayLayout = new RelativeLayout(activity);
        bannerLayout = new RelativeLayout(activity);
        // A full-screen overlay added over the game view. The banner container is pinned to its
        // bottom.
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The overlay matches the parent in both directions and sits on top of the game's content
        // view.
        activity.addContentView(overlayLayout, overlayParams);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayout.setLayoutParams(bannerParams);
        overlayLayout.addView(bannerLayout);
        // The dialog runs last, after config and layouts exist, and appears only while the stored
        // privacy value is "true".
        showPrivacyDialog();
    }

    public static boolean isAdExpired(AdType type) {
        // Worked case: adOverdueTime 600 with a load 601 s ago gives 601 > 600, which is expired.
        // At exactly 600 s the ad is not yet expired.
        long loadTime = 0;
        switch (type) {
            case REWARDVIDEO: {
                loadTime = rewardVideoLoadTime;
                break;
            }
            case INSERTVIDEO: {
                loadTime = insertVideoLoadTime;
                break;
            }
        }
        // A load time of 0 means nothing has loaded yet, so there is nothing to expire.
        if (loadTime < 1) return false;
        logDebug("间隔时间>>>>>>>>>>"+elapsedSeconds(loadTime));
        return elapsedSeconds(loadTime) > adOverdueTime;
    }

    /**
     * Each call replaces fullScreenVideoAd with a new instance whose listener drives the ready,
     * pending-show and showing flags. onClientData calls it once, and showFullScreenVideo calls it
     * when no instance exists.
     */
    public static void loadFullScreenVideo() {
        try {
            String full_screen_video_pos_id = config.getString("full_screen_video_pos_id");
            fullScreenVideoAd = new InterstitialVideoAd(activity, full_screen_video_pos_id, new IInterstitialVideoAdListener() {
                @Override
                public void onAdReady() {
                    logDebug("Native: showFullScreenVideo >>>> onAdReady >>>>");
                    fullScreenVideoReady = true;
                    // Outside preload mode, onAdReady only marks the ad ready, and showing waits
                    // for the next showFullScreenVideo call.
                    if (preLoadAd) {
                        insertVideoLoadTime = now();
                        if (fullScreenVideoPendingShow) {
                            fullScreenVideoPendingShow = false;
                            // The SDK callback thread is not assumed to be the UI thread, so
                            // showAd is posted there.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    logDebug("加载完成直接播放！");
                                    fullScreenVideoAd.showAd();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onAdShow() {
                    sendEvent("插屏视频-展示成功");
                    fullScreenVideoReady = false;
                    logDebug("Native: showFullScreenVideo >>>> onAdShow >>>>");
                    fullScreenVideoShowing = true;
                }

                @Override
                public void onAdClose() {
                    logDebug("Native: showFullScreenVideo >>>> onAdClose >>>>");
                    fullScreenVideoShowing = false;
                    // Preload mode clears any pending show and reloads right away, so the next
                    // request finds a ready ad.
                    if (preLoadAd){
                        fullScreenVideoPendingShow = false;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fullScreenVideoAd.loadAd();
                            }
                        });
                    }
                    // Cleared on every close, in either mode, ending the exit-ad flow.
                    exitVideoPending = false;
                }

                @Override
                public void onAdFailed(int code , String msg) {
                    exitVideoPending = false;
                    logDebug("Native: showFullScreenVideo >>>> onAdFailed >>>>#code=" + code +" #msg=" + msg);
                }

                @Override
                public void onAdFailed(String errmsg) {
                    sendEvent("插屏视频-暂无视频广告"+ errmsg);
                    exitVideoPending = false;
                    logDebug("Native: showFullScreenVideo >>>> onAdFailed >>>>");
                }

                @Override
                public void onAdClick() {
                    exitVideoPending = false;
                    logDebug("Native: showFullScreenVideo >>>> onAdClick >>>>");
                    sendEvent("插屏视频-用户点击广告");
                }

                @Override
                public void onVideoPlayComplete() {
                    sendEvent("插屏视频-视频广告播放完成");
                    logDebug("Native: showFullScreenVideo >>>> onVideoPlayComplete >>>>");
                    exitVideoPending = false;
                }
            });
            fullScreenVideoAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There are four cases on the UI thread. With no instance, one is built and loaded, and
     * nothing is shown. A ready, fresh ad is shown and the method returns. A ready but expired ad
     * (preload mode only) is marked for a pending show and reloaded. An ad that is not ready falls
     * back to the default interstitial, unless this is the exit flow, and is reloaded.
     */
    public static void showFullScreenVideo() {
        logDebug("Native: showFullScreenVideo >>>> 调用插屏视频广告 >>>>");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fullScreenVideoAd != null) {
                    if (fullScreenVideoReady) {
                        // Expiry only matters in preload mode. Without it, a ready ad is always
                        // shown regardless of age.
                        if (preLoadAd && isAdExpired(AdType.INSERTVIDEO)){
                            logDebug("插屏视频已经过期，重新加载！");
                            fullScreenVideoPendingShow = true;
                            fullScreenVideoReady = false;
                        }else{
                            // pendingShow is also set on a direct show. In preload mode the close
                            // callback clears it before reloading.
                            fullScreenVideoPendingShow = true;
                            fullScreenVideoReady = false;
                            fullScreenVideoAd.showAd();
                            return;
                        }
                    }else{
                        // During the exit flow, a second interstitial is not stacked on top of the
                        // game-center exit dialog.
                        if (!exitVideoPending){
                            logDebug("插屏视频未加载成功，展示默认插屏广告！");
                            showDefaultInterstitial();
                        }
                    }
                    // Reached by the expired and not-ready cases, both of which need a fresh load.
                    fullScreenVideoAd.loadAd();
                }else{
                    loadFullScreenVideo();
                }
            }
        });
    }

    /**
     * Returns the cached map when it has more than one entry. A map of zero or one entries is
     * rebuilt on each call.
     */
    public static JSONObject getInstalledApps(Context context) {
        if (installedApps!=null&&installedApps.length()>1){
            return installedApps;
        }
        try {
            installedApps = new JSONObject();
            PackageManager p = context.getPackageManager();
            List<PackageInfo> packages = p.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // Maps package name to version name. A null versionName makes org.json remove the
                // key instead of storing null.
                installedApps.put(packageInfo.packageName, packageInfo.versionName);
            }
            return installedApps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installedApps;
    }

    /**
     * Returns true when any network the system reports is in the CONNECTED state. A null manager
     * or null array returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo[] mNetworkInfo = mConnectivityManager
                    .getAllNetworkInfo();
            if (mNetworkInfo != null) {
                for (int i = 0; i < mNetworkInfo.length; i++) {
                    if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a fresh default config, dropping anything merged earlier. A failure partway keeps the
     * keys already put, because the exception is only logged.
     */
    public static void initConfig(){
        config = new JSONObject();
        try {
            config.put("intersititia_delay_show_time", "1");
            //视频广告池子ID
            config.put("video_pos_id", "206725");
            config.put("intersititial_first_ad", "native");
            // The IDs are parsed from strings with single quotes, which org.json accepts.
            // loadNativeInterstitials and loadNativeBanners cast each entry to String, so entries
            // must stay strings.
            JSONArray nativeInterstitialIds = new JSONArray("['268553','268554','268555','268552','289983']");
            JSONArray nativeBannerIds = new JSONArray("['268549','268550','268551','268548','289982']");
            //原生插屏广告池子ID
            config.put("native_intersititial_pos_id", nativeInterstitialIds);
            //原生banner广告池子ID
            config.put("native_banner_pos_id", nativeBannerIds);
            //全屏视频广告池子ID
            config.put("full_screen_video_pos_id", "289987");
            //插屏广告池子ID
            config.put("intersititia_pos_id", "206717");
            config.put("banner_pos_id", "206716");
            config.put("banner_first_ad", "native");
            config.put("default_banner_refresh_time", 18);

            config.put("refresh_ad_time", 60);
            //是否启用原生刷新
            config.put("is_native_refresh", false);

            config.put("hidden_banner", false);
            config.put("mutual", "native");
            config.put("version", AdConfig.version);
            config.put("show_native_exitDialog", false);
            config.put("app_id", AdConfig.appId);
            config.put("isSplash", false);
            config.put("splash_interval_time", 0);
            config.put("is_Over_Ban", false);
            config.put("channel", AdConfig.channel);
            config.put("show_game_exit_dialog", 0);
            config.put("more_game_type", 1);
            // Both entries rely on activity, which is why init stores it before calling this
            // method. getClientData later returns them to the game.
            config.put("device_info", AdBridge.getDeviceInfo(activity));
            config.put("app_list", AdBridge.getInstalledApps(activity).toString());
            logDebug("Native: 返回给到客户端数据 >>>>AdParamUtil.version:  "+AdConfig.version);
        } catch (Exception e) {
            logDebug(e.getMessage());
        }
    }

    /**
     * Overwrites the defaults with the game's JSON, then rebuilds the native lists and the
     * full-screen video. Any exception stops the remaining steps, so a bad isSplash value, for
     * example, leaves splashIntervalTime unread.
     */
    public static void onClientData(String json) {
        logDebug("Native: 接收到客户端数据 >>>>  " + json);
        JSONObject serviceConfig;
        try {
            serviceConfig = new JSONObject(json);
            // Must run before the loaders below so that they read the merged position IDs and
            // banner_show_height.
            config = mergeJson(config,serviceConfig);
            loadNativeInterstitials();
            loadNativeBanners();
            loadFullScreenVideo();
            // isNull is true for a missing key and for JSON null alike. In both cases preLoadAd
            // and adOverdueTime keep their previous values.
            if (!config.isNull("pre_load_ad")){
                preLoadAd = config.getBoolean("pre_load_ad");
                if (config.has("ad_overdue_time")){
                    adOverdueTime = config.getInt("ad_overdue_time");
                }
                if (preLoadAd){
                    // The lists were rebuilt just above, so index 0 refers to the new first native
                    // interstitial.
                    preLoadNativeInterstitial(0);
                    loadDefaultRewardVideo();
                }
            }
            // getBoolean throws if the client sent a value that is not boolean-like, which skips
            // the splash interval below.
            boolean isSplash = config.getBoolean("isSplash");
            if (!config.isNull("splash_interval_time")) {
                splashIntervalTime = config.getInt("splash_interval_time");
            }
        } catch (Exception e) {
            logDebug(e.getMessage());
        }
    }

    public static String getClientData(){
        // Returns the merged config as a string, including device_info and app_list.
        logDebug("Native: 返回给到客户端数据 >>>>  "+config);
        return config.toString();
    }

    /**
     * null until onClientData's loadNativeBanners runs. showNativeBanner and hideBanner both check
     * it.
     */
    static List<NativeBannerAd> nativeBanners = null;

    /**
     * height is the show height. A missing list or an index past its end falls back to
     * the default banner.
     */
    public static void showNativeBanner(int height,int IDIndex) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, with five banner IDs, index 5 fails this check and falls back to
                // the default banner.
                if (nativeBanners != null && nativeBanners.size() > IDIndex) {
                    nativeBanners.get(IDIndex).showAd(height);
                }else{
                    sendEvent("原生Banner广告暂无数据");
                    showBanner();
                }
            }
        });
    }

    // 转义反斜杠、引号和换行，避免破坏拼接出的JS语句
    private static String escapeJs(String s) {
        // Returns null for null, which the string concatenation in callers renders as the text
        // null.
        if (s == null) {
            return null;
        }
        // The backslash must be escaped first. Otherwise the backslashes added for quotes and
        // newlines would be doubled. For example, a'b becomes a\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void sendEvent(String event){
        logDebug("事件上报："+event);
        try{
            // The JavaScript engine runs on the GL thread, so evaluation is posted there from
            // whichever thread reports the event.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.sendEvent('" + escapeJs(event) + "')");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Code 1 means rewarded and code 2 means failed or unfinished. rewardGoldMode decides which
     * JavaScript function receives the result.
     */
    public static void sendVideoCallback(int code, String msg) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (rewardGoldMode){
                    Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.nativeRewardGold(" + code + ",'"+escapeJs(msg)+"')");
                }else{
                    Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.videoCallBack(" + code + ",'"+escapeJs(msg)+"')");
                }
            }
        });
    }

    /**
     * Starts true. The default banner's show and click set it false, its failure and close set it
     * true, and hideBanner sets it true when hidden_banner is enabled.
     */
    public static boolean bannerHidden = true;
    /**
     * Set by the default banner's close. Nothing in this class clears it, so after the first close
     * every showBanner call reloads the banner.
     */
    private static boolean bannerNeedsReload = false;

    /**
     * Does nothing while an interstitial holds canShowInterstitial false, and nothing for position
     * "over". The height defaults to 180 unless banner_show_height is set. A hidden banner is
     * shown by type, and a visible one is refreshed only when is_native_refresh is true and the
     * banner type is native. Any exception falls back to the native banner at height 200.
     */
    public static void requestBanner(String position) {
        sendEvent("调用Banner广告");
        // When hidden_banner is true, this sets bannerHidden, so the check below always takes the
        // show branch.
        hideBanner(position);
        int showHeight = 180;
        if (canShowInterstitial){
            try {
                if (!"over".equals(position)) {
                    String banner_first_ad = config.getString("banner_first_ad");
                    if (config.has("banner_show_height")) {
                        showHeight = config.getInt("banner_show_height");
                    }
                    if (bannerHidden) {
                        sendEvent("调用banner广告");
                        if (banner_first_ad != null && banner_first_ad.equals("native")) {
                            showNativeBanner(showHeight, 0);
                        } else {
                            showBanner();
                        }
                    } else {
                        // A visible default banner is never re-requested here, only a native one.
                        if (config.getBoolean("is_native_refresh") && banner_first_ad != null && banner_first_ad.equals("native")) {
                            sendEvent("调用banner广告");
                            showNativeBanner(showHeight, 0);
                        }
                    }
                }
            } catch (Exception e) {
                showNativeBanner(200, 0);
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from showBanner's UI runnable, because it adds a view to bannerLayout. Throws
     * JSONException if banner_pos_id is missing.
     */
    public static void loadBanner() throws JSONException {
        final String posId = config.getString("banner_pos_id");
        bannerAd = new BannerAd(activity,posId);
        bannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdShow() {
                bannerHidden = false;
                sendEvent("默认Banner广告展示成功");
            }

            @Override
            public void onAdFailed(int code , String msg) {
                bannerHidden = true;
                sendEvent("默认Banner广告失败;广告id="+posId+"errorCode="+code);
                logInfo("BaneronAdFailedonAdFailedonAdFailedonAdFailed"+msg);
            }

            @Override
            public void onAdFailed(String errmsg) {
                bannerHidden = true;
                logInfo("banneronAdFailed"+errmsg);
            }

            @Override
            public void onAdClose() {
                bannerHidden = true;
                bannerNeedsReload = true;
            }

            @Override
            public void onAdClick() {
                bannerHidden = false;
                sendEvent("默认Banner广告点击");
            }
        });

        //添加广告
        View adView = bannerAd.getAdView();
        // The ad view is attached to the container before loading, so the container already has a
        // child when the banner appears.
        if (adView != null) {
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerLayout.addView(adView, localLayoutParams);
        }
        bannerAd.loadAd();
    }

    // 展示banner广告
    public static void showBanner() {
        // The visibility runnable is posted before the load runnable. On the first call the
        // container has no child yet and keeps its visibility, while later calls make it visible.
        Log.i("JNIHelper", "showBanner: ");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerLayout != null && bannerLayout.getChildCount() > 0) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // bannerAd is checked on the caller's thread, but is created and reloaded on the UI
        // thread.
        if (bannerAd == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadBanner();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (bannerNeedsReload) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerAd.loadAd();
                }
            });
        }
    }

    // 隐藏banner广告
    public static void hideBanner(String position) {
        // Acts only when hidden_banner is true; otherwise it just logs. It hides every native
        // banner and sets the container INVISIBLE, which keeps its layout space.
        try {
            if (config.getBoolean("hidden_banner")){
                bannerHidden = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (nativeBanners != null) {
                            for (int i = 0; i < nativeBanners.size(); i++) {
                                nativeBanners.get(i).hideAd();
                            }
                        }
                        if (bannerLayout != null && bannerLayout.getChildCount() > 0) {
                            bannerLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logDebug("JS: 隐藏Banner广告 >>>> location=" + position);
    }

    public static void hideBannerView(){
        // Unlike hideBanner, this always hides the container. It does not touch bannerHidden or
        // any native banner.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerLayout != null && bannerLayout.getChildCount() > 0) {
                    bannerLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * A new ad object is built per call and shown as soon as it is ready.
     */
    private static void showInterstitialAd(final String posId) {
        // Runs on the UI thread. Each call creates a separate ad whose listener holds the only
        // reference to it.
        logInfo("showInterstitialAd========"+posId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final InterstitialAd interstitialAd = new InterstitialAd(activity,posId);
                logInfo("showInterstitialAd6666"+posId);
                interstitialAd.setAdListener(new IInterstitialAdListener() {

                    @Override
                    public void onAdReady() {
                        logInfo("showInterstitialAd2222"+posId);
                        interstitialAd.showAd();
                    }

                    @Override
                    public void onAdShow() {
                        sendEvent("默认插屏广告展示成功");
                        // Only hides anything when hidden_banner is true in config.
                        AdBridge.hideBanner("");
                    }

                    @Override
                    public void onAdFailed(int errCode, String errMsg) {
                        sendEvent("默认插屏广告失败;广告id="+posId+"errorCode="+errCode);
                        // A failed interstitial frees and brings the banner back. A shown one
                        // hides it.
                        canShowInterstitial = true;
                        // The int-failure overload asks for the banner again. The string overload
                        // below only frees the gate.
                        AdBridge.requestBanner("");
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        canShowInterstitial = true;
                        logInfo("showInterstitialAd4444"+errMsg);
                    }

                    @Override
                    public void onAdClose() {
                        canShowInterstitial = true;
                    }

                    @Override
                    public void onAdClick() {
                        canShowInterstitial = true;
                        sendEvent("默认插屏广告点击");
                        interstitialClickCount++;
                    }
                });
                logInfo("showInterstitialAd3333"+posId);
                interstitialAd.loadAd();
            }
        });
    }

    /**
     * Only the listener built by loadDefaultRewardVideo reads this flag. The listener from
     * loadRewardVideo plays on every load anyway.
     */
    public static boolean rewardVideoPendingShow = false;

    public static void requestPermissions() {
        // Collects only permissions not yet granted and requests them with request code 100. When
        // the list is empty, no prompt appears.
        List<String> needPermissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            // INTERNET is a normal permission granted at install, so it is normally not added
            // here.
            needPermissionList.add(Manifest.permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (needPermissionList.size()!=0){
            String[] permissions = new String[needPermissionList.size()];
            needPermissionList.toArray(permissions);
            ActivityCompat.requestPermissions(activity, permissions,100);
        }
    }

    public static boolean hasRequiredPermissions() {
        // Checks three permissions. Fine location is requested by requestPermissions but is not
        // needed for this check to pass.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void showToast(final String toast){
        logDebug("Native: showToast >>>> 调用原生更多游戏");
        logInfo("showToast="+toast);
        // Posting through a main-looper Handler lets any thread show the toast.
        Handler handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                super.handleMessage(msg);
            }
        };
        handler.sendEmptyMessage(0);
    }

    /**
     * Cache for getInstalledApps. Its initial empty object fails the size check there, which
     * triggers the first scan.
     */
    private static JSONObject installedApps = new JSONObject();

    public static void notifyVideoStatus(final int i) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The status code is inserted as a number, so no escaping is needed.
                Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.videoStatusChange("+i+")");
            }
        });
    }

    public static void notifyVideoStatusOne() {
        try {
            // The try only covers scheduling. Errors inside the JavaScript evaluation happen later
            // on the GL thread.
            notifyVideoStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***************************************************安全退出*********************************************************************************/
    static AlertDialog privacyDialog = null;

    /**
     * Once the native exit dialog has set rewardGoldMode, later calls return here. Otherwise it
     * registers the game-center exit dialog and may show an exit ad chosen by exit_ad (1 for
     * full-screen video, 2 for interstitial).
     */
    public static void gameExit(){
        logInfo("gameExit");
        if (rewardGoldMode){
            return;
        }
        try {
            sendEvent("游戏退出-显示");
            // Requires show_native_exitDialog to exist. initConfig sets it to false, so the
            // game-center path is the default.
            if (config.getBoolean("show_native_exitDialog") && !rewardGoldMode){
                rewardGoldMode = true;
                showNativeExitDialog();
            }else{
                GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        sendEvent("游戏退出-点击");
                        try {
                            // Waits one second on the callback's thread before ending the process,
                            // giving the event posted just above time to run.
                            Thread.sleep(1000);
                            AppUtil.exitGameProcess(activity);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The exit ad is skipped when exit_ad is absent or null, or while a full-screen
                // video is already showing.
                if (!config.isNull("exit_ad") && !fullScreenVideoShowing){
                    saveSplashTime(activity);
                    int adType = config.getInt("exit_ad");
                    switch (adType){
                        case 1:
                            // Set before the show, so that showFullScreenVideo does not substitute
                            // the default interstitial if the video is not ready.
                            exitVideoPending = true;
                            showFullScreenVideo();
                            logDebug("退出弹视频广告");
                            break;
                        case 2:
                            showInterstitial();
                            logDebug("退出弹插屏广告");
                            break;
                    }
                }
                // Blocks the calling thread for one second after the exit dialog and ad requests
                // have been issued.
                Thread.sleep(1000);
            }
        } catch (Exception e){
            // Any failure above, such as a missing config key or an interrupted sleep, falls back
            // to the plain exit dialog without an ad.
            GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
                @Override
                public void exitGame() {
                    sendEvent("游戏退出");
                    AppUtil.exitGameProcess(activity);
                }
            });
        }
    }

    public static void openWirelessSettings(Context context) {
        Intent intent = null;
        //判断手机系统的版本！！如果API大于10 就是3.0+
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        context.startActivity(intent);
    }

    public static void showPrivacyDialog(){
        // Shows only while the stored value is "true". The dialog is built with the builder's
        // default cancelable setting, so backing out without confirming keeps "true", and the
        // dialog returns on the next init.
        if (getPrivacyAccepted(activity).equals("true")){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View privacyView = activity.getLayoutInflater().inflate(R.layout.ysxy_layout, null);

            TextView text5 = (TextView) privacyView.findViewById(R.id.text5);
            text5.setClickable(true);
            text5.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent();
                    intent.setClass(activity, WebActivity.class);
                    activity.startActivity(intent);
                }
            });
            TextView dialog_no = (TextView) privacyView.findViewById(R.id.dialog_no);
            dialog_no.setClickable(true);
            dialog_no.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Declining finishes the activity, so the game does not continue without
                    // confirmation.
                    activity.finish();
                }
            });

            Button dialog_yes = (Button) privacyView.findViewById(R.id.dialog_yes);
            dialog_yes.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // privacyDialog is assigned by builder.show() before any click can arrive, so
                    // this is non-null once the dialog is up.
                    if (privacyDialog != null){
                        savePrivacyAccepted(activity,"false");
                        privacyDialog.dismiss();
                    }
                }
            });

            builder.setView(privacyView);
            // show() both creates and displays the dialog. The returned reference is the one the
            // confirm button dismisses.
            privacyDialog = builder.show();
        }
    }

    /**
     * value must be JSON with a string field named model. For example, {"model":"shop"} sends the
     * parameter shop with the whole JSON text as its value. Input that is not JSON, or lacks
     * model, sends nothing.
     */
    public static void reportEvent(String name, String value) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(value);
            String model = jsonObject.getString("model");
            params.put(model, value);
            MobclickAgent.onEvent(activity, name, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportLevel(String name, String state) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("status", state);
            // The event ID is "leve" followed by name, so name "3" gives "leve3", with the state
            // under the status parameter.
            MobclickAgent.onEvent(activity, "leve"+name, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /****
     * 原生插屏广告
     */
    static List<NativeInterstitialAd> nativeInterstitials = null;

    /**
     * In preload mode, the first cached entry with adReady set is shown immediately. Otherwise the
     * entry at IDIndex is asked to load, and a missing list or an out-of-range index falls back to
     * the default interstitial.
     */
    public static void showNativeInterstitial(final int IDIndex) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logDebug("Native: 插屏 >>>> showNativeInterstitialAdshowNativeInterstitialAd " + (nativeInterstitials == null ? 0 : nativeInterstitials.size()));
                if (preLoadAd){
                    for (NativeInterstitialAd nativeInterstitial : nativeInterstitials){
                        if (nativeInterstitial.adReady){
                            logDebug("缓存中有广告，直接显示！");
                            nativeInterstitial.showAd();
                            return;
                        }
                    }
                }
                if (nativeInterstitials != null && nativeInterstitials.size() > IDIndex) {
                    nativeInterstitials.get(IDIndex).loadAd();
                } else {
                    sendEvent("原生插屏广告暂无数据");
                    showDefaultInterstitial();
                }
            }
        });
    }

    /**
     * No-op unless preload is on and IDIndex is within the list. The entry is marked as preloading
     * before its load starts.
     */
    public static void preLoadNativeInterstitial(final int IDIndex) {
        if (!preLoadAd){
            logDebug("===============服务器未开启预加载===============");
            return;
        }
        logDebug("===============preLoadNativeIntersitialAd===============IDIndex="+IDIndex);
        if (nativeInterstitials != null && nativeInterstitials.size() > IDIndex) {
            NativeInterstitialAd nativeInterstitial = nativeInterstitials.get(IDIndex);
            nativeInterstitial.preloading = true;
            nativeInterstitial.loadAd();
        }
    }

    /**
     * Rebuilds the list from config, giving each entry its position as an index. An exception
     * partway, such as a non-string ID, leaves the entries built so far.
     */
    private static void loadNativeInterstitials(){
        try {
            nativeInterstitials = new ArrayList<>();
            JSONArray nativeIds = config.getJSONArray("native_intersititial_pos_id");
            if (nativeIds != null) {
                for (int i = 0; i < nativeIds.length(); i++) {
                    NativeInterstitialAd nativeInterstitialAd = new NativeInterstitialAd(activity, (String) nativeIds.get(i), i);
                    nativeInterstitials.add(nativeInterstitialAd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads banner_show_height once, here, so each banner keeps the height it had when the list
     * was built. The default height is 180.
     */
    private static void loadNativeBanners(){
        try {
            nativeBanners = new ArrayList<>();
            JSONArray nativeIds = config.getJSONArray("native_banner_pos_id");
            int showHeight = 180;
            if (config.has("banner_show_height")) {
                showHeight = config.getInt("banner_show_height");
            }
            if (nativeIds != null) {
                for (int i = 0; i < nativeIds.length(); i++) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, (String) nativeIds.get(i), showHeight, i);
                    nativeBanners.add(nativeBannerAd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
