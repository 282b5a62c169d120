/*
 * Shows either the privacy policy or the service agreement in a progress-style web view. The
 * integer extra read in initParams sets protocolType, and initView then uses it to choose which
 * page to load.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.view.custom.ProgressWebView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.bus.EventBusHelper;

/**
 * 隐私&服务协议
 */
public class PrivacyProtocolActivity extends BaseActivity {
    @BindView(R.id.wv_protocol_content)
    public ProgressWebView protocolContentWV;

    public int protocolType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing extra still selects the
            // privacy page.
            protocolType = bundle.getInt("sendProtocolType");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化组件
     */
    @Override
    public void initView() {
        EventBusHelper.register(this);
        // Only 0 loads the privacy page; any other value, such as 1 or -1, loads the service
        // agreement.
        if (protocolType == 0) {
            protocolContentWV.loadUrl("http://xieyi.example/yinsixieyi.html");
        } else {
            protocolContentWV.loadUrl("http://xieyi.example/fuwuxieyi.html");
        }
    }
}
