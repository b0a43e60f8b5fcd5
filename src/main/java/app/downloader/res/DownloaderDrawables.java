/*
 * Copies drawable resource IDs from the imported R class into public static int fields, so callers
 * in this package read them through this class instead of through R. The JVM runs the static block
 * once, when the class is first initialized, such as on the first read of any field here. After
 * that, each field holds the same int as the R.drawable constant of the same name.
 */
package app.downloader.res;

import com.bytedance.sdk.openadsdk.adhost.R;

/**
 * 下载器的 drawable 资源桥接类
 */
public final class DownloaderDrawables {
    // appdownloader 相关的 drawable 资源
    public static int appdownloader_action_bg;
    /**
     * The fields are not final, so any code can reassign one, and every later reader then gets the
     * new ID instead of the R value.
     */
    public static int appdownloader_action_new_bg;
    public static int appdownloader_ad_detail_download_progress;
    public static int appdownloader_detail_download_success_bg;
    /**
     * The horizontal, _new and _night progress-bar variants are three separate IDs; nothing in
     * this class picks one of them, so the choice is made where they are read.
     */
    public static int appdownloader_download_progress_bar_horizontal;
    public static int appdownloader_download_progress_bar_horizontal_new;
    public static int appdownloader_download_progress_bar_horizontal_night;
    
    // ttdownloader 相关的 drawable 资源
    public static int ttdownloader_bg_ad_corner_red_button;
    public static int ttdownloader_bg_ad_install_vivo;
    public static int ttdownloader_bg_ad_left_corner_gray;
    public static int ttdownloader_bg_ad_right_corner_gray;
    public static int ttdownloader_bg_ad_white_top_corner;
    public static int ttdownloader_bg_button_blue_corner;
    public static int ttdownloader_bg_huawei_btn1;
    public static int ttdownloader_bg_huawei_btn2;
    public static int ttdownloader_bg_kllk_btn1;
    public static int ttdownloader_bg_kllk_btn2;
    public static int ttdownloader_bg_phone_border;
    public static int ttdownloader_bg_phone_cover;
    public static int ttdownloader_bg_transparent;
    public static int ttdownloader_bg_vivo_btn1;
    public static int ttdownloader_bg_vivo_btn2;
    public static int ttdownloader_bg_white_corner;
    public static int ttdownloader_icon_finger;
    
    static {
        // Each assignment reads the R.drawable field with the exact same name. If the generated R
        // has no such drawable, this class fails to compile, so a new field here needs a matching
        // drawable resource.
        appdownloader_action_bg = R.drawable.appdownloader_action_bg;
        appdownloader_action_new_bg = R.drawable.appdownloader_action_new_bg;
        appdownloader_ad_detail_download_progress = R.drawable.appdownloader_ad_detail_download_progress;
        appdownloader_detail_download_success_bg = R.drawable.appdownloader_detail_download_success_bg;
        appdownloader_download_progress_bar_horizontal = R.drawable.appdownloader_download_progress_bar_horizontal;
        appdownloader_download_progress_bar_horizontal_new = R.drawable.appdownloader_download_progress_bar_horizontal_new;
        appdownloader_download_progress_bar_horizontal_night = R.drawable.appdownloader_download_progress_bar_horizontal_night;
        
        // The second group keeps the same one-to-one naming, so a field's name is also the name of
        // the drawable resource to look for when tracing where an image comes from.
        ttdownloader_bg_ad_corner_red_button = R.drawable.ttdownloader_bg_ad_corner_red_button;
        ttdownloader_bg_ad_install_vivo = R.drawable.ttdownloader_bg_ad_install_vivo;
        ttdownloader_bg_ad_left_corner_gray = R.drawable.ttdownloader_bg_ad_left_corner_gray;
        ttdownloader_bg_ad_right_corner_gray = R.drawable.ttdownloader_bg_ad_right_corner_gray;
        ttdownloader_bg_ad_white_top_corner = R.drawable.ttdownloader_bg_ad_white_top_corner;
        ttdownloader_bg_button_blue_corner = R.drawable.ttdownloader_bg_button_blue_corner;
        ttdownloader_bg_huawei_btn1 = R.drawable.ttdownloader_bg_huawei_btn1;
        ttdownloader_bg_huawei_btn2 = R.drawable.ttdownloader_bg_huawei_btn2;
        ttdownloader_bg_kllk_btn1 = R.drawable.ttdownloader_bg_kllk_btn1;
        ttdownloader_bg_kllk_btn2 = R.drawable.ttdownloader_bg_kllk_btn2;
        ttdownloader_bg_phone_border = R.drawable.ttdownloader_bg_phone_border;
        ttdownloader_bg_phone_cover = R.drawable.ttdownloader_bg_phone_cover;
        ttdownloader_bg_transparent = R.drawable.ttdownloader_bg_transparent;
        ttdownloader_bg_vivo_btn1 = R.drawable.ttdownloader_bg_vivo_btn1;
        ttdownloader_bg_vivo_btn2 = R.drawable.ttdownloader_bg_vivo_btn2;
        ttdownloader_bg_white_corner = R.drawable.ttdownloader_bg_white_corner;
        // A field declared above but never assigned in this block keeps Java's default value of 0.
        // Android treats 0 as no resource, so every new field needs its own line here.
        ttdownloader_icon_finger = R.drawable.ttdownloader_icon_finger;
    }
}
