/*
 * Lets the user edit a single text value passed in through the sendEditTitleKey and
 * sendEditContentKey extras, then returns the edited text to the caller as an activity result.
 * initParams reads the extras before initView fills in the title and the field. A confirm button
 * is built in code inside the toolbar's right-hand slot. Confirming checks the text, and if it is
 * non-empty and differs from the original, the screen finishes with RESULT_OK and the new value
 * under the same content key.
 */
package com.lt.lutu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.lt.lutu.R;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.bus.EventBusHelper;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;

/**
 * 自定义编辑修改 名称 页面
 */
public class EditUserInfoActivity extends BaseActivity implements Logger {

    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIV;//返回按钮
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleACTV;
    @BindView(R.id.rl_right_btn)
    public RelativeLayout rightLayoutRl;//右侧布局

    @BindView(R.id.et_edit_userInfo_content)
    public EditText editContentEt;

    /**
     * titleText and originalContent stay null when the intent has no extras. editedContent is set
     * only when confirm is tapped.
     */
    public String titleText;
    public String originalContent;
    public String editedContent;

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleText = bundle.getString("sendEditTitleKey");
            originalContent = bundle.getString("sendEditContentKey");
        }
    }

    @Override
    public void initView() {
        EventBusHelper.register(this);

        backBtnIV.setOnClickListener(view -> {
            AppUtils.hideKeyboard(this, editContentEt);
            finish();
        });
        // A null or empty title or content leaves the layout's default title and an empty field.
        if (!AppUtils.isNullOrEmpty(titleText)) {
            titleACTV.setText(titleText);
        }
        if (!AppUtils.isNullOrEmpty(originalContent)) {
            editContentEt.setText(originalContent);
        }
        //添加确定按钮
        final TextView confirmButtonTv = new TextView(this);
        confirmButtonTv.setText(AppUtils.getString(R.string.Common_Label_Confirm));
        confirmButtonTv.setTextSize(16.f);
        confirmButtonTv.setTextColor(AppUtils.getColor(R.color.black_text_404040));
        confirmButtonTv.setGravity(Gravity.CENTER_VERTICAL);
        // The full height plus CENTER_VERTICAL gravity centres the label vertically within the
        // right slot, and the width wraps the label.
        RelativeLayout.LayoutParams rightLayoutRlParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmButtonTv.setLayoutParams(rightLayoutRlParams);
        rightLayoutRl.addView(confirmButtonTv);
        // The right slot is only made visible here, once it holds the button.
        rightLayoutRl.setVisibility(View.VISIBLE);
        confirmButtonTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editedContent = editContentEt.getText().toString();
                if (TextUtils.isEmpty(editedContent)) {
                    showToast("请输入名称");
                } else if (editedContent.equals(originalContent)) {
                    showToast("请输入新名称");
                } else {
                    AppUtils.hideKeyboard(EditUserInfoActivity.this, editContentEt);
                    Intent data = new Intent();
                    // The result reuses the input key, so the caller reads the new value with the
                    // same key it used to pass the old one.
                    data.putExtra("sendEditContentKey", editedContent);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // Any result only closes the progress dialog; neither the code nor the payload is
        // inspected.
        showProgressDialog(false);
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
}
