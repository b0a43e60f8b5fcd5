// Stand-in for the game center's process helper (no game center runs here): the activity is
// finished, and the JVM goes on.
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {

    public static void exitGameProcess(Activity activity) {
        activity.finish();
    }
}
