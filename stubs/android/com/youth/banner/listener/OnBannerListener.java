// Stand-in for youth Banner 1.4.x (com.youth.banner), not served by any registry: only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
