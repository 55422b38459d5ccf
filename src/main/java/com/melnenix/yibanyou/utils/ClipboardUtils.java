/*
 * Copies text to the system clipboard as a plain-text clip labelled "text", replacing the current
 * clip; it takes the application context from Utils.getApp, so it needs no Activity.
 */
package com.melnenix.yibanyou.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtils {
    public static void copyText(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
