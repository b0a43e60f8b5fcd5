// Stand-in for the Cocos engine's script bridge: there is no script engine here, so each script
// handed over is written to the log under the tag "evalString", where a run reads what the game
// was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("evalString", script);
    }
}
