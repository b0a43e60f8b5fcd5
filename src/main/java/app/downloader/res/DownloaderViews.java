/*
 * Copies view id resource IDs from the imported R class into public static int fields. Callers can
 * use them to look up child views in layouts inflated from the layout IDs bridged alongside these.
 * The static block runs once, when the class is first initialized. After that, each field equals
 * the R.id constant of the same name unless other code reassigns it, since none of them are final.
 */
package app.downloader.res;

import com.bytedance.sdk.openadsdk.adhost.R;

/**
 * 下载器的 view id 资源桥接类
 */
public final class DownloaderViews {
    /**
     * These IDs are only useful against a view tree whose layout declares the same id. A lookup in
     * a layout that lacks the id finds no view, and the caller has to handle that.
     */
    public static int appdownloader_root;
    public static int appdownloader_icon;
    public static int appdownloader_download_text;
    public static int appdownloader_desc;
    public static int appdownloader_action;
    public static int appdownloader_download_status;
    public static int appdownloader_download_progress;
    public static int appdownloader_download_size;
    public static int app_icon_iv;
    public static int app_name_tv;
    public static int install_app_tv;
    public static int app_store_tv;
    public static int appdownloader_download_progress_new;
    public static int appdownloader_download_success_status;
    public static int appdownloader_download_success;
    public static int appdownloader_download_success_size;
    
    public static int content_ll;
    public static int local_install_hijack_layout;
    public static int install_hijack_view;
    public static int install_kllk_btn2;
    public static int install_kllk_btn1;
    public static int install_huawei_btn2;
    public static int cancel_tv;
    public static int confirm_tv;
    public static int install_dialog_description;
    public static int install_dialog_click_layout;
    public static int kllk_install_tv;
    
    static {
        // 初始化所有 view id
        appdownloader_root = R.id.appdownloader_root;
        appdownloader_icon = R.id.appdownloader_icon;
        appdownloader_download_text = R.id.appdownloader_download_text;
        appdownloader_desc = R.id.appdownloader_desc;
        appdownloader_action = R.id.appdownloader_action;
        appdownloader_download_status = R.id.appdownloader_download_status;
        appdownloader_download_progress = R.id.appdownloader_download_progress;
        appdownloader_download_size = R.id.appdownloader_download_size;
        app_icon_iv = R.id.app_icon_iv;
        app_name_tv = R.id.app_name_tv;
        install_app_tv = R.id.install_app_tv;
        app_store_tv = R.id.app_store_tv;
        appdownloader_download_progress_new = R.id.appdownloader_download_progress_new;
        appdownloader_download_success_status = R.id.appdownloader_download_success_status;
        appdownloader_download_success = R.id.appdownloader_download_success;
        appdownloader_download_success_size = R.id.appdownloader_download_success_size;
        
        // The second group uses names without the appdownloader_ prefix. They are still copied
        // from the same R.id class, so they share one namespace with the first group.
        content_ll = R.id.content_ll;
        local_install_hijack_layout = R.id.local_install_hijack_layout;
        install_hijack_view = R.id.install_hijack_view;
        install_kllk_btn2 = R.id.install_kllk_btn2;
        install_kllk_btn1 = R.id.install_kllk_btn1;
        install_huawei_btn2 = R.id.install_huawei_btn2;
        cancel_tv = R.id.cancel_tv;
        confirm_tv = R.id.confirm_tv;
        install_dialog_description = R.id.install_dialog_description;
        install_dialog_click_layout = R.id.install_dialog_click_layout;
        // Last assignment. A field added to the list above but not assigned in this block stays at
        // 0, which Android treats as no id, so each new field needs a matching line here.
        kllk_install_tv = R.id.kllk_install_tv;
    }
}
