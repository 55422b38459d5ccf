/*
 * Stand-in for the QQ Connect SDK's Tencent (the SDK is not served): QQ sign-in and share are
 * services that are not rebuilt. login and shareToQQ hand an intent to the QQ app, which answers
 * login through the activity result; handleResultData reads that answer, the JSON in the result's
 * "response" extra.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String ACTION_LOGIN = "com.tencent.qq.action.LOGIN";
    public static final String ACTION_SHARE = "com.tencent.qq.action.SHARE";
    public static final String EXTRA_RESPONSE = "response";
    public static final int REQUEST_LOGIN = 11101;

    private final String appId;
    private final QQToken token = new QQToken();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("app_id", appId).putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            activity.startActivity(new Intent(ACTION_SHARE).putExtra("app_id", appId).putExtras(params));
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), response));
        }
        return true;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
