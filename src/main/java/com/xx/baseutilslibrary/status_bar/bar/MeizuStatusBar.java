/*
 * Uses reflection to read a private bit constant and a flags field from the window's LayoutParams,
 * sets or clears that bit on the window's attributes, and applies them again. Any exception, such
 * as NoSuchFieldException on a device without these fields, is reported as false and not thrown.
 */
package com.xx.baseutilslibrary.status_bar.bar;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Flyme's own flag for dark status-bar icons; false where the system has no such flag.
 */
public class MeizuStatusBar {
    public boolean setStatusBarLightMode(Activity activity, boolean isLightMode) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, isLightMode ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
