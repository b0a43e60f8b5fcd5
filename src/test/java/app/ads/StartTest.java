/*
 * Checks what happens at start: which permissions are requested and in what order, the
 * bottom-aligned overlay, and the privacy dialog. It then checks agreeing, declining, the link to
 * the agreement page, and that page's bundled content.
 */
package app.ads;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.AppActivity;
import app.bridge.SdkBridge;

import com.yzxx.klbbjzs.nearme.gamecenter.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends Launcher {
    /**
     * The dialog's full message; find matches the whole text, so it must be exact.
     */
    private static final String PRIVACY = "欢迎来到游戏！请阅读《用户协议与隐私政策》（点此查看）。点击“同意”即表示您已阅读并同意。";

    @Test
    public void startAsksPermissionsBuildsTheOverlayAndShowsThePrivacyDialog() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 100 and these four permissions in this order.
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 1 of the content view is the layer added over the game view; its first child is
        // aligned to the bottom.
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
        RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) overlay.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, banner.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertNotNull(find(PRIVACY));
        assertTrue(SdkBridge.getLocalConfig().contains("video_pos_id"));
    }

    @Test
    public void onlyPermissionsNotYetGrantedAreAskedFor() {
        // Permissions already granted are dropped from the request made by an activity created
        // afterwards.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
        AppActivity second = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(second).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void agreeingClosesThePrivacyDialogForGood() {
        click("同意");
        assertNull(find(PRIVACY));
        // After agreeing, the stored value reads "false", and showDialogYsxy opens no new dialog.
        assertEquals("false", AdBridge.getPrivacyAccepted(activity));
        int dialogs = ShadowDialog.getShownDialogs().size();
        SdkBridge.showDialogYsxy();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void decliningFinishesAndTheLinkOpensTheAgreement() {
        // Clicking the message opens WebActivity; declining then finishes the activity and stores
        // "true".
        click(PRIVACY);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click("不同意并退出");
        assertTrue(activity.isFinishing());
        assertEquals("true", AdBridge.getPrivacyAccepted(activity));
    }

    @Test
    public void privacyAgreementPageShowsTheAgreement() throws Exception {
        SdkBridge.showPrivacyAgreement();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent builds the page, which is checked by its loaded URL and by the
        // asset's text.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new String(page.getAssets().open("privacy.html").readAllBytes(), "UTF-8").contains("隐私政策"));
    }
}
