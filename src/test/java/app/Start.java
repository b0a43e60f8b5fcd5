/*
 * Runs AppActivity under Robolectric and prints what a player would see at start. It drains the
 * main looper so that work posted during launch runs first. It then reports whether the latest
 * dialog is showing, dumps that dialog's visible text, and prints the config string from
 * SdkBridge.
 */
package app;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bridge.SdkBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs the launcher Activity under Robolectric and prints what it shows.
 * An example, not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the tasks queued on the main looper during launch, so a dialog posted there exists
        // before it is inspected.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that exists but has been dismissed still counts as the game view.
        System.out.println("== On screen: " + (dialog != null && dialog.isShowing() ? "the privacy dialog" : "the game view"));
        if (dialog != null) {
            print(dialog.getWindow().getDecorView());
        }
        System.out.println("== SdkBridge.getLocalConfig():");
        System.out.println(SdkBridge.getLocalConfig());
    }

    /**
     * Walks the view tree depth first and prints only TextViews that are shown; buttons are
     * TextViews, so their labels print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
