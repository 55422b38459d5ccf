package com.melnenix.yibanyou.utils;

/**
 * Rich text from the server as a page that fits the screen.
 */
public class WebViewUtils {
    public static String scale(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }
}
