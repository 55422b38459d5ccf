/*
 * Tries to set the status bar's light mode with the Meizu handler first, then the OSMStatusBar
 * handler only if that returns false.
 */
package com.xx.baseutilslibrary.status_bar;

import android.app.Activity;

import com.xx.baseutilslibrary.status_bar.bar.MeizuStatusBar;
import com.xx.baseutilslibrary.status_bar.bar.OSMStatusBar;

public class StatusBarUtils {
    public static boolean apply(Activity activity, boolean isLightMode) {
        boolean flag = false;
        MeizuStatusBar meizu = new MeizuStatusBar();
        if (meizu.setStatusBarLightMode(activity, isLightMode)) {
            flag = true;
        } else {
            OSMStatusBar osm = new OSMStatusBar();
            if (osm.setStatusBarLightMode(activity, isLightMode)) {
                flag = true;
            }
        }
        // False means neither handler reported success.
        return flag;
    }
}
