/*
 * Wraps the Weibo SDK for setup and sharing. init installs the SDK with an AuthInfo built from the
 * app key, redirect URL and permission scope held as constants. shareToWeiBo packs one title,
 * text, link and bitmap into a multi-part message and hands it to a share handler. The class keeps
 * no state of its own between calls.
 */
package com.melnenix.yibanyou.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 微博的相关主要操作
 */
public class WeiBoApi {
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    /* 设置回调网址，按照自己的应用 */
    public static final String REDIRECT_URL = "http://www.sina.com";
    /**
     * 微博授权时需要请求的权限
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    /**
     * 微博授权初始化
     *
     */
    public static void init(@NonNull Context context) {
        // The comma-separated permission names in SCOPE are passed to the SDK only here, together
        // with the key and redirect URL.
        WbSdk.install(context, new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE));
    }

    /**
     * 分享到微博
     * @param activity
     * @param title
     * @param content
     * @param defaultImg
     * @param shareUrl
     */
    public static void shareToWeiBo(Activity activity, String title, String content, Bitmap defaultImg, String shareUrl) {
        // A new handler is created and registered on every call, bound to the given activity.
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        //添加文本
        TextObject mTextObject = new TextObject();
        mTextObject.text = content;
        mTextObject.title = title;
        // The text part and the webpage part both carry the same share link as actionUrl.
        mTextObject.actionUrl = shareUrl;

        //添加图片
        ImageObject mImageObject = new ImageObject();
        mImageObject.setImageObject(defaultImg);

        //添加网页
        WebpageObject mWebpageObject = new WebpageObject();
        // A fresh GUID on each call gives every webpage object its own identifier.
        mWebpageObject.identify = Utility.generateGUID();
        mWebpageObject.title = title;
        mWebpageObject.description = content;
        // The same bitmap serves as both the attached image and the webpage thumbnail.
        mWebpageObject.setThumbImage(defaultImg);
        mWebpageObject.actionUrl = shareUrl;

        // Text, image and webpage parts all go into one message, so the title and content appear
        // in both the text part and the webpage part.
        WeiboMultiMessage mWeiboMessage = new WeiboMultiMessage();
        mWeiboMessage.textObject = mTextObject;
        mWeiboMessage.imageObject = mImageObject;
        mWeiboMessage.mediaObject = mWebpageObject;

        shareHandler.shareMessage(mWeiboMessage, false);
    }

}
