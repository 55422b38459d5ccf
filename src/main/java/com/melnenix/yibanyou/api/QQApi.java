package com.melnenix.yibanyou.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * qq的相关主要操作
 */
public class QQApi {
    /**
     * App ID passed to Tencent.createInstance in init; it must match the ID registered for this
     * app with QQ.
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Single shared instance created by init. Every other method dereferences it, so init must run
     * first or they throw NullPointerException.
     */
    private static Tencent sTencent;

    private QQApi() {

    }

    /**
     * qq初始化
     *
     */
    public static void init(@NonNull Context context) {
        // Each call replaces the previous instance; state set on the old one, such as an openId or
        // token, is not carried over.
        sTencent = Tencent.createInstance(QQ_APP_ID, context);
    }

    public static Tencent getTencent() {
        return sTencent;
    }

    /**
     * 分享到qq
     * @param activity
     * @param cFlag
     * @param targetUrl 分享链接地址
     * @param title 标题
     * @param summary 网页描述
     * @param imageUrl
     * @param responseListener
     */
    public static void shareToQQ(Activity activity,int cFlag,String targetUrl,String title,String summary,String imageUrl,IUiListener responseListener) {
        // 分享的内容
        Bundle params = new Bundle();
        params.putInt("cflag", cFlag);
        params.putString("targetUrl", targetUrl);
        //分享的标题
        params.putString("title", title);
        //分享的消息摘要
        params.putString("summary", summary);
        //分享图地址
        params.putString("imageUrl", imageUrl);

        // The bundle keys above are the names the Tencent SDK reads for a share.
        sTencent.shareToQQ(activity, params, responseListener);
    }

    /**
     * qq登陆的时候调用
     * @param activity
     * @param scope 获取用户资料等权限
     * @param responseListener
     */
    public static void qqLogin(Activity activity, String scope, IUiListener responseListener) {
        sTencent.login(activity, scope, responseListener);
    }

    /**
     * 获取用户信息
     *
     * @param openId
     * @param accessToken
     * @param expiresIn
     * @param responseListener
     */
    public static void getUserInfo(String openId, String accessToken, String expiresIn, IUiListener responseListener) {
        // The openId and token must be set on the shared instance before getQQToken, because
        // UserInfo is built from that token. They stay set for later calls.
        sTencent.setOpenId(openId);
        sTencent.setAccessToken(accessToken, expiresIn);
        // Uses the application context, so no Activity is held by this request.
        UserInfo userInfo = new UserInfo(Utils.getApp(), sTencent.getQQToken());
        userInfo.getUserInfo(responseListener);

    }
}
