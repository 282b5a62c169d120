/*
 * Shows the register or password-reset screen. initParams reads an int page type from the launch
 * intent's extras, and initView relies on that value: it sets the title, subscribes to the event
 * bus and hosts RegisterOrForgetFragment in the empty container, passing it the same page type.
 * The back button just finishes the activity.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.view.fragment.RegisterOrForgetFragment;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.bus.EventBusHelper;

public class RegisterOrForgetActivity extends BaseActivity {

    /** 退出按钮. */
    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIV;
    /** 界面标题. */
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleACTV;

    /** 参数. */
    public int pageType = -1;

    /** {@inheritDoc} */
    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_container;
    }

    /** {@inheritDoc} */
    @Override
    public void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when this key is absent, so extras without it leave pageType at 0,
            // while no extras at all keep -1.
            pageType = extras.getInt("defaultParam1");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void initView() {
        EventBusHelper.register(this);

        // Only 1 and 2 change the title; 0, -1 or any other value keeps whatever text the layout
        // already shows.
        if (pageType == 1) {
            titleACTV.setText("注册帐号");
        } else if (pageType == 2) {
            titleACTV.setText("重新设置密码");
        }

        FragmentManager manager = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new RegisterOrForgetFragment();
        Bundle bundle = new Bundle();
        // Uses the same key as the intent extra, so a launch with 2 also hands 2 to the fragment.
        bundle.putInt("defaultParam1", pageType);
        fragment.setArguments(bundle);
        // replace removes any fragment already in this container before adding the new one.
        transaction.replace(R.id.fl_empty_container_content, fragment);
        transaction.commit();

        // 后退点击事件.
        backBtnIV.setOnClickListener(view -> finish());
    }

    /** {@inheritDoc} */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
