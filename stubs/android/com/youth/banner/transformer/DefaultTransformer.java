// Stand-in for youth Banner 1.4.x (com.youth.banner), not served by any registry: only the members this app calls.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // the default transition is the pager's plain slide: nothing to change
    }
}
