/*
 * Shared base for the ad tests. Before each test it resets the static fields of AdBridge and
 * NativeInterstitialAd, clears the unfilled-slot property, and launches AppActivity. Its helpers
 * then read what the player and the game scripts see: idle runs queued UI work, scripts lists the
 * evalString logs, and find and click work on visible text. Tests use unfilled to make chosen slot
 * ids fail.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher Activity as the program does, after putting the ad classes' static state
 * back to where it stood when they were first loaded; and reads what the player and the scripts get.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launcher {
    /**
     * Maps each static non-final field to the value it held at the first launch.
     */
    private static final Map<Field, Object> firstState = new HashMap<>();
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        // Only these two classes are reset; static state anywhere else carries over between tests.
        for (Class<?> type : new Class<?>[]{AdBridge.class, NativeInterstitialAd.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Final fields are skipped because reflection cannot set a static final field.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // The first launch records the values and later launches restore them. The
                    // restore copies the reference, so an object changed in place, rather than
                    // replaced, keeps its changes.
                    if (firstState.containsKey(field)) {
                        field.set(null, firstState.get(field));
                    } else {
                        firstState.put(field, field.get(null));
                    }
                }
            }
        }
        // Cleared so one test's failing slots do not leak into the next.
        System.clearProperty("ads.unfilled");
        // setup takes the activity through create, start and resume, so onCreate runs
        // SdkBridge.init; the idle then runs the work it posted.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        // Runs only the main-looper tasks due now; delayed tasks stay queued.
        shadowOf(getMainLooper()).idle();
    }

    protected static void unfilled(String posIds) {
        // Comma-separated slot ids, as the tests pass them; those slots then fail to fill.
        System.setProperty("ads.unfilled", posIds);
    }

    /** The scripts handed to the game, in order. */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The shown view with this text, in the newest open dialog first, then in the activity. */
    protected View find(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches open dialogs from newest to oldest and skips dismissed ones, so a newer
        // dialog's view wins over an older one with the same text.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly and only on a shown view.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected void click(String text) {
        // If no view has this text, find returns null and this line throws, which fails the test.
        find(text).performClick();
        idle();
    }
}
