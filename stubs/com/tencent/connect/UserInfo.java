/*
 * Stand-in for the QQ Connect SDK's UserInfo. QQ's profile service is not rebuilt: a signed-in
 * token answers with a plain profile named after its openid; a token without one is refused.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token.getOpenId() == null || token.getAccessToken() == null) {
            listener.onError(new UiError(100030, "not signed in", null));
            return;
        }
        try {
            listener.onComplete(new JSONObject()
                    .put("ret", 0)
                    .put("nickname", "QQ" + token.getOpenId())
                    .put("gender", "")
                    .put("figureurl_qq_2", ""));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }
}
