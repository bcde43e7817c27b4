// Stand-in for youth banner 1.x (not served): click on a banner page, 0-based.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
