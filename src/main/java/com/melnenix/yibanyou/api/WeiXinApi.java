/*
 * Wraps the WeChat open SDK for sharing web pages, requesting login authorization and starting
 * payment. init creates the shared IWXAPI and registers the app id. Every other method reads that
 * static instance, so init must run first or sendReq is called on null. Each sender builds one
 * request object, fills it from its arguments and passes it to sendReq; no result is returned to
 * the caller.
 */
package com.melnenix.yibanyou.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信的相关主要操作
 *
 */
public class WeiXinApi {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Set only by init and read by the getter and every request method; it stays null until init
     * runs.
     */
    private static IWXAPI sIWXAPI;

    private WeiXinApi() {

    }

    /**
     * 微信初始化
     *
     */
    public static void init(@NonNull Context context) {
        // A second init call replaces any instance created earlier.
        sIWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);

        sIWXAPI.registerApp(WX_APP_ID);
    }

    /**
     * 获取IWXAPI
     */
    public static IWXAPI getIWXAPI() {
        return sIWXAPI;
    }

    /***
     * 微信分享
     *
     * @param context
     * @param wxScene     好友或是朋友圈
     * @param sharedUrl   网画网址
     * @param title       标题
     * @param description 内容
     * @param bitmap      缩略图
     */
    public static void shareToWX(Context context, int wxScene, String sharedUrl, String title, String description, Bitmap bitmap) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = sharedUrl;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;
        // The bitmap becomes the thumbnail of the shared web page card.
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds as text, so requests sent in different milliseconds
        // carry different transaction strings.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // wxScene selects the target, friends or moments per the javadoc, and is passed through
        // unchanged.
        req.scene = wxScene;
        sIWXAPI.sendReq(req);
    }

    /**
     * 微信登陆调用
     *
     * @param scope 获取用户信息权限
     * @param state 请求状态
     */
    public static void wxLogin(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        sIWXAPI.sendReq(req);
    }


    /***
     * 发起支付请求参数
     * @param appId
     * @param partnerId
     * @param prepayId
     * @param nonceStr
     * @param timeStamp
     * @param packageValue
     * @param sign
     */
    public static void wxPay(String appId,String partnerId, String prepayId, String nonceStr,
                             String timeStamp, String packageValue, String sign) {

        // The catch also covers the NullPointerException raised when init has not run, printing it
        // instead of throwing; shareToWX and wxLogin have no such guard.
        try {
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.packageValue = packageValue;
            request.sign = sign;
            sIWXAPI.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
