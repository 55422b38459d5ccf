/*
 * Sets or clears the light-status-bar bit on the decor view and keeps the other system UI flags,
 * returning true once applied; below API 23 it changes nothing and returns false.
 */
package com.xx.baseutilslibrary.status_bar.bar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Android M and later: dark status-bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
 */
public class OSMStatusBar {
    public boolean setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isLightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
