/*
 * Stand-in for JPush's JPushInterface (the SDK is not served; push is a service that is not
 * rebuilt). It keeps the alias; a custom message reaches the app as a broadcast with
 * ACTION_MESSAGE_RECEIVED and the title and message extras below.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String sAlias;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }
}
