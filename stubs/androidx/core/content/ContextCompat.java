// Stand-in for androidx.core's ContextCompat (its registry is not reached here): the permission
// check goes to the platform's own call.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    /**
     * Unlike androidx, this stub does no null check of its own before the platform call.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
