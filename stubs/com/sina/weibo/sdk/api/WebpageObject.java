/*
 * Stand-in for the Weibo SDK's WebpageObject.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * setThumbImage only stores the bitmap in thumb.
 */
public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
