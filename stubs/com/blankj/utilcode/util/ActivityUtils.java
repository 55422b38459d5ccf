/*
 * Stand-in for AndroidUtilCode's ActivityUtils: finishes the live activities Utils keeps.
 */
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void finishOtherActivities(Class<? extends Activity> clz) {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            if (!activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }
}
