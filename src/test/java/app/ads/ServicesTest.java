/*
 * Checks the small services the bridge exposes to the game: analytics events, toasts, vibration,
 * the more-games page, and the bridge's class name. MobclickAgent is mocked only inside each try
 * block, so the analytics calls can be verified without the real agent.
 */
package app.ads;

import android.content.Context;
import android.os.Vibrator;

import app.bridge.SdkBridge;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.anyString;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends Launcher {

    @Test
    public void analyticsSendsTheEventsUnderTheirNames() {
        // The static mock lasts only for this try block and is closed at its end.
        try (MockedStatic<MobclickAgent> agent = Mockito.mockStatic(MobclickAgent.class)) {
            String json = "{\"model\":\"shop\",\"item\":1}";
            SdkBridge.event("buy", json);
            SdkBridge.gameState("3", "win");
            // The event keeps its name; the map's key is the model field's value and its value is
            // the whole JSON string, so model "shop" gives {shop: json}.
            agent.verify(() -> MobclickAgent.onEvent(activity, "buy", Collections.singletonMap("shop", json)));
            // gameState("3", "win") sends the event "leve3" with status win.
            agent.verify(() -> MobclickAgent.onEvent(activity, "leve3", Collections.singletonMap("status", "win")));
        }
    }

    @Test
    public void anEventWithoutValidJsonOrModelSendsNothing() {
        try (MockedStatic<MobclickAgent> agent = Mockito.mockStatic(MobclickAgent.class)) {
            SdkBridge.event("buy", "{model");
            SdkBridge.event("buy", "{\"item\":1}");
            // Invalid JSON and JSON without a model field both send nothing.
            agent.verify(() -> MobclickAgent.onEvent(any(Context.class), anyString(), anyMap()), Mockito.never());
        }
    }

    @Test
    public void toastShowsTheMessage() {
        SdkBridge.showToast("你好");
        idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrationIsShortOrLong() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        SdkBridge.vibrateShort();
        // A short vibration lasts 50 ms and a long one 400 ms.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        SdkBridge.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void moreGamesOpensTheGameCentersLeisurePage() {
        SdkBridge.showNativeMoreGame();
        // The more-games call shows up as the first log under the GameCenterSDK tag.
        assertEquals("jumpLeisureSubject", ShadowLog.getLogsForTag("GameCenterSDK").get(0).msg);
    }

    @Test
    public void classNameIsTheBridgesCanonicalName() {
        assertEquals("app.bridge.SdkBridge", SdkBridge.getClassName());
    }
}
