/*
 * Collects a sign-up to go along with an order, identified by the sendOrderId extra. The sign-up
 * button hands this activity to SignUpConfirmListener. The response arrives in log under the
 * partner API name, where success shows a toast, sets signedUp and finishes the screen. onDestroy
 * then posts PageState 116 on the event bus, so the event is sent only as this screen is destroyed
 * after a successful sign-up.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.bus.EventBusHolder;
import app.common.bus.PageState;
import app.common.bus.EventBusHelper;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.main.core.view.click.SignUpConfirmListener;

/**
 * 我想同行 界面
 */
public class GoWithItActivity extends BaseActivity implements Logger {

    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIV;//返回按钮
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleACTV;

    @BindView(R.id.et_goWithIt_name)
    public EditText inputNameEt;
    @BindView(R.id.et_goWithIt_contactMethod)
    public EditText inputContactMethodEt;
    @BindView(R.id.et_goWithIt_causeInput)
    public EditText inputCauseEt;
    @BindView(R.id.tv_initiate_signUpBtn)
    public TextView signUpBtnTv;//立即报名按钮

    /**
     * Stays 0 when the extras are missing or lack sendOrderId, since Bundle.getInt defaults to 0.
     */
    public int orderId;

    /**
     * Set only on a successful partner response and read in onDestroy to decide whether to post
     * the page-state event.
     */
    public boolean signedUp;

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_with_it;
    }

    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("sendOrderId");
        }
    }

    @Override
    public void initView() {
        EventBusHelper.register(this);

        // Hides the keyboard for each of the three fields before finishing, since any one of them
        // may hold focus.
        backBtnIV.setOnClickListener(view -> {
            AppUtils.hideKeyboard(this, inputNameEt);
            AppUtils.hideKeyboard(this, inputContactMethodEt);
            AppUtils.hideKeyboard(this, inputCauseEt);
            finish();
        });

        titleACTV.setText(AppUtils.getString(R.string.Invitation_Label_GoWith));

        signUpBtnTv.setOnClickListener(new SignUpConfirmListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void log(int code, String apiName, Object data) {
        showProgressDialog(false);
        //立即报名
        if (AppUtils.equalsIgnoreCase("partner", apiName)) {
            if (code == 200) {
                showToast("报名成功");
                // signedUp must be set before finish so that onDestroy sees it.
                signedUp = true;
                finish();
            } else {
                // A non-200 code carries a BaseCallbackData whose message is shown to the user,
                // and the screen stays open.
                BaseCallbackData callbackData = (BaseCallbackData) data;
                showToast(callbackData.getMsg());
            }
        }
    }

    @Override
    public void logMessage(String message) {
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isEnabled() {
        return !isFinishing();
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy. A back-button exit or a failed sign-up leaves signedUp
        // false, so nothing is posted.
        if (signedUp) {
            EventBusHolder.getBus().post(new PageState(116));
        }
        super.onDestroy();
    }
}
