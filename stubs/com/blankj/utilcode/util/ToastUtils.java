/*
 * Stand-in for AndroidUtilCode 1.x's ToastUtils: the static style setters apply to every later
 * toast, as in that version.
 */
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static int sBgColor = Color.TRANSPARENT;
    private static int sMsgColor = Color.WHITE;
    private static int sMsgTextSize = -1;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    public static void setBgColor(int color) {
        sBgColor = color;
    }

    public static void setMsgColor(int color) {
        sMsgColor = color;
    }

    public static void setMsgTextSize(int size) {
        sMsgTextSize = size;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * The toast is built on the calling thread, and earlier toasts are not cancelled.
     * AndroidUtilCode posts to the main thread and cancels the last toast first.
     */
    private static void show(CharSequence text, int duration) {
        Toast toast = Toast.makeText(Utils.getApp(), text, duration);
        if (sBgColor != Color.TRANSPARENT) {
            TextView view = new TextView(Utils.getApp());
            view.setText(text);
            view.setBackgroundColor(sBgColor);
            view.setTextColor(sMsgColor);
            view.setPadding(32, 16, 32, 16);
            if (sMsgTextSize > 0) {
                view.setTextSize(sMsgTextSize);
            }
            toast.setView(view);
        }
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }
}
