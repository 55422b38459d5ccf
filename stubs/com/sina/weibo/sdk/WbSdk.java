/*
 * Stand-in for the Weibo SDK 4.x's WbSdk (that API is not served): Weibo share is a service that is
 * not rebuilt. install keeps the app's registration for WbShareHandler.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo sAuthInfo;

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }

    public static AuthInfo getAuthInfo() {
        return sAuthInfo;
    }
}
