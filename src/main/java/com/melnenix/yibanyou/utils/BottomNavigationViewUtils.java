/*
 * Turns off the shifting behaviour of a BottomNavigationView so every item keeps a fixed layout.
 * It clears a private flag on the menu view through reflection, then clears each item's own flag
 * and refreshes it.
 */
package com.melnenix.yibanyou.utils;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

/**
 * @describe BottomNavigationView的工具类，用于BottomNavigationView的item过多且无法显示问题
 */

public class BottomNavigationViewUtils {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child is the menu view; any other child type fails this cast.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // If this field name is absent, NoSuchFieldException is printed and the item loop is
            // skipped, because the loop sits inside the same try.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // Each item needs its own flag cleared as well as the menu's.
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
