// Stand-in for the ad service's server (no ad server runs here): every position fills unless the
// run names it in the system property "ads.unfilled" (ids split by commas); answers come on the
// main looper, and a full-screen ad is a plain dialog naming its position id.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

final class AdService {
    static final int NO_FILL = 5001;

    static boolean filled(String posId) {
        return !Arrays.asList(System.getProperty("ads.unfilled", "").split(",")).contains(posId);
    }

    static String noFill(String posId) {
        return "no ad for position " + posId;
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static void showDialog(Activity activity, String text, String yes, Runnable onYes, String no, Runnable onNo) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(yes, (dialog, which) -> onYes.run())
                .setNegativeButton(no, (dialog, which) -> onNo.run())
                .show();
    }
}
