/*
 * Main screen with three tabs, GoWith, Raiders and Self, whose fragments and tab views share
 * indexes 0 to 2. showTab hides the visible fragment and shows the chosen one, or adds it the
 * first time. Fragments are never removed, so each tab keeps its state. PageState events handled
 * on the main thread can open login and close this screen, or reload the Self tab's user info.
 */
package com.lt.lutu.view.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lt.lutu.R;
import com.lt.lutu.view.fragment.GoWithFragment;
import com.lt.lutu.view.fragment.RaidersFragment;
import com.lt.lutu.view.fragment.SelfFragment;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.bus.PageState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：同行、攻略、我的 三个标签页
 */
public class MainActivity extends BaseActivity {

    public Fragment[] tabFragments;
    public View[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first showTab call has nothing to hide.
     */
    public int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tabFragments = new Fragment[]{new GoWithFragment(), new RaidersFragment(), new SelfFragment()};
        tabViews = new View[]{findViewById(R.id.tv_main_tab_goWith), findViewById(R.id.tv_main_tab_raiders),
                findViewById(R.id.tv_main_tab_self)};
        for (int i = 0; i < tabViews.length; i++) {
            // A copy is needed because the lambda can capture only an effectively final variable,
            // which i is not.
            final int tab = i;
            tabViews[i].setOnClickListener(v -> showTab(tab));
        }
        // Opens the GoWith tab at start; currentTab is still -1, so this adds the first fragment.
        showTab(0);
    }

    /**
     * 切换标签页：隐藏的页面保留，再次显示时刷新
     */
    public final void showTab(int tab) {
        // Tapping the tab that is already visible does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab != -1) {
            transaction.hide(tabFragments[currentTab]);
            tabViews[currentTab].setSelected(false);
        }
        // A fragment is added once, on its first visit; later visits only show it again.
        if (tabFragments[tab].isAdded()) {
            transaction.show(tabFragments[tab]);
        } else {
            transaction.add(R.id.fl_main_content, tabFragments[tab]);
        }
        // commitNow runs the transaction at once, so isAdded is already true on the next call and
        // a quick second tap cannot add the same fragment twice.
        transaction.commitNow();
        tabViews[tab].setSelected(true);
        currentTab = tab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(PageState pageState) {
        // Page values other than 106 and 114 are ignored.
        switch (pageState.page) {
            case 106: // 退出登录
                launchActivity(LoginActivity.class);
                finish();
                break;
            case 114: // 个人信息已修改
                // Index 2 is the SelfFragment created in initView.
                SelfFragment selfFragment = (SelfFragment) tabFragments[2];
                // Skipped when the Self tab has never been opened, because its fragment is not
                // added yet.
                if (selfFragment.isAdded()) {
                    selfFragment.loadUserInfo();
                }
                break;
        }
    }
}
