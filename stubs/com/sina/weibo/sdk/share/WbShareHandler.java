/*
 * Stand-in for the Weibo SDK's WbShareHandler: hands the message to the Weibo app as an intent
 * (title, text, link); without the app, or before WbSdk.install, nothing is shared.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered) {
            return;
        }
        Intent intent = new Intent(ACTION_SHARE).setPackage("com.sina.weibo")
                .putExtra("app_key", WbSdk.getAuthInfo().getAppKey())
                .putExtra("title", message.textObject.title)
                .putExtra("text", message.textObject.text)
                .putExtra("url", message.mediaObject.actionUrl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
