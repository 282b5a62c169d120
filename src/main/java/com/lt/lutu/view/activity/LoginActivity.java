/*
 * Login screen. It sets the back button and the title, then puts a LoginFragment into an empty
 * container layout; it has no presenter of its own.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.TextView;

import com.lt.lutu.R;
import com.lt.lutu.view.fragment.LoginFragment;

import app.base.BaseActivity;
import app.base.BasePresenter;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_container;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back_btn).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.actv_title_content)).setText("登录");

        // replace removes any fragment already in the container, so running this again still
        // leaves only one LoginFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_empty_container_content, new LoginFragment())
                .commit();
    }
}
