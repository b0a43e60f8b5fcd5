/*
 * Copies layout resource IDs from the imported R class into mutable public static int fields. The
 * JVM fills them once, in the static block, when the class is first initialized. Callers can then
 * pass these values wherever a layout ID is expected.
 */
package app.downloader.res;

import com.bytedance.sdk.openadsdk.adhost.R;

/**
 * 下载器的 layout 资源桥接类（用于布局）
 */
public final class DownloaderLayouts {
    public static int appdownloader_notification_layout;
    public static int ttdownloader_dialog_apk_install_guide;
    public static int ttdownloader_dialog_reserve_wifi;
    public static int ttdownloader_layout_install_hijack_huawei;
    public static int ttdownloader_layout_install_hijack_kllk;
    public static int ttdownloader_layout_install_hijack_vivo;
    public static int ttdownloader_layout_install_hijack_xiaomi;
    
    static {
        // Each value must come from R.layout rather than another R group, because layout inflation
        // looks the ID up as a layout resource.
        appdownloader_notification_layout = R.layout.appdownloader_notification_layout;
        ttdownloader_dialog_apk_install_guide = R.layout.ttdownloader_dialog_apk_install_guide;
        ttdownloader_dialog_reserve_wifi = R.layout.ttdownloader_dialog_reserve_wifi;
        ttdownloader_layout_install_hijack_huawei = R.layout.ttdownloader_layout_install_hijack_huawei;
        ttdownloader_layout_install_hijack_kllk = R.layout.ttdownloader_layout_install_hijack_kllk;
        ttdownloader_layout_install_hijack_vivo = R.layout.ttdownloader_layout_install_hijack_vivo;
        ttdownloader_layout_install_hijack_xiaomi = R.layout.ttdownloader_layout_install_hijack_xiaomi;
    }
}
