// Stand-in for youth Banner 1.4.x (com.youth.banner), not served by any registry: only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Autoplay keeps running while the user touches or drags a page, because this stub has no touch
 * handling, unlike the library, which pauses autoplay during a touch.
 */
public class Banner extends FrameLayout {
    public String tag = "banner";
    /** The page views built by start(), one per image, in order. */
    public List<View> imageViews = new ArrayList<>();

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface imageLoader;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private boolean started;

    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (autoPlay && count > 1) {
                // After the last page this animates back to page 0. The library instead adds an
                // extra page at each end, so the loop continues without a visible rewind.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            Log.e(tag, "Please set the PageTransformer class");
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        handler.removeCallbacks(autoTask);
        imageViews = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            View view = null;
            if (imageLoader != null) {
                view = imageLoader.createImageView(getContext());
            }
            if (view == null) {
                view = new android.widget.ImageView(getContext());
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), view);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(view);
        }
        final List<View> pages = imageViews;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        started = true;
        if (autoPlay && pages.size() > 1) {
            handler.postDelayed(autoTask, delayTime);
        }
        return this;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // Only the circle style shows anything here. Every other style hides the dot row and shows
        // no page number or title, unlike the library, whose number and title styles draw them.
        boolean show = bannerStyle == BannerConfig.CIRCLE_INDICATOR && imageViews.size() > 1;
        indicator.setVisibility(show ? VISIBLE : GONE);
        int gravity = indicatorGravity == BannerConfig.LEFT ? Gravity.START
                : indicatorGravity == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        indicator.setGravity(gravity);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, lp);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(autoTask);
        if (started && autoPlay && imageViews.size() > 1) {
            handler.postDelayed(autoTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoTask);
        super.onDetachedFromWindow();
    }
}
