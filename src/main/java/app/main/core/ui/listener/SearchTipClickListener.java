/*
 * Click handler that asks the GoWithFragment given at construction to open SearchActivity; the
 * view that was clicked is ignored, so the same listener fits any view.
 */
package app.main.core.ui.listener;

import android.view.View;

import com.lt.lutu.view.activity.SearchActivity;
import com.lt.lutu.view.fragment.GoWithFragment;

/**
 * 搜索计划
 */
public class SearchTipClickListener implements View.OnClickListener {
    public final GoWithFragment fragment;

    public SearchTipClickListener(GoWithFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchActivity(SearchActivity.class);
    }
}
