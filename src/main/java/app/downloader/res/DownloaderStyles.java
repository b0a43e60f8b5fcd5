/*
 * Copies style resource IDs from the imported R class into public static int fields. The JVM
 * assigns them once, in the static block, when the class is first initialized.
 */
package app.downloader.res;

import com.bytedance.sdk.openadsdk.adhost.R;

/**
 * 下载器的 style 资源桥接类
 */
public final class DownloaderStyles {
    public static int appdownloader_style_detail_download_progress_bar;
    public static int appdownloader_style_progress_bar;
    public static int appdownloader_style_notification_text;
    public static int appdownloader_style_notification_title;
    public static int ttdownloader_translucent_dialog;
    public static int appdownloader_style_progress_bar_new;
    
    static {
        // Assignment order does not matter, because no value here depends on another; each one is
        // a plain copy from R.style.
        appdownloader_style_detail_download_progress_bar = R.style.appdownloader_style_detail_download_progress_bar;
        appdownloader_style_progress_bar = R.style.appdownloader_style_progress_bar;
        appdownloader_style_notification_text = R.style.appdownloader_style_notification_text;
        appdownloader_style_notification_title = R.style.appdownloader_style_notification_title;
        ttdownloader_translucent_dialog = R.style.ttdownloader_translucent_dialog;
        appdownloader_style_progress_bar_new = R.style.appdownloader_style_progress_bar_new;
    }
}
