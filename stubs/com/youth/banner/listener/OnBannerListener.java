/*
 * Stand-in for the youth Banner's OnBannerListener.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
