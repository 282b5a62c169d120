/*
 * Builds an about screen from three included row layouts that share the same child view ids, so
 * each row's title and content views are looked up inside their own layout. Tapping the update row
 * starts a version check through the ApiRequestPresenter. The answer comes back through log under
 * the appVersionUpdate name, which closes the progress dialog and then either opens an
 * UpgradeDialog or marks the app as current. The other rows send an email to the shown address or
 * open PrivacyProtocolActivity with a protocol type.
 */
package com.lt.lutu.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.lt.lutu.R;
import com.lt.lutu.bean.AppVersionBean;
import com.lt.lutu.bean.BaseCallbackData;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.bus.EventBusHelper;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.main.core.view.click.UpgradeClickListener;
import app.view.dialog.UpgradeDialog;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements Logger {

    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIV;//返回按钮
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleACTV;

    /**
     * The included rows reuse tv_self_rv_item_title and tv_self_rv_item_content, so the
     * unannotated text views below are not bound directly but filled in initView by searching
     * within each row's layout.
     */
    @BindView(R.id.include_about_checkUpdate)
    public ConstraintLayout checkUpdateLayout;//检测更新
    public TextView checkUpdateTitleTv;
    public TextView checkUpdateContentTv;

    @BindView(R.id.include_about_serviceTime)
    public ConstraintLayout serviceTimeLayout;//客服时间
    public TextView serviceTimeTitleTv;
    public TextView serviceTimeContentTv;
    public ImageView serviceTimeArrowIv;

    @BindView(R.id.include_about_email)
    public ConstraintLayout emailContentLayout;//电子邮箱
    public TextView emailTitleTv;
    public TextView emailContentTv;

    @BindView(R.id.actv_about_serviceProtocol)
    public TextView serviceProtocolTv;//服务协议
    @BindView(R.id.actv_about_privacyProtocol)
    public TextView privacyProtocolTv;//隐私协议

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        EventBusHelper.register(this);

        backBtnIV.setOnClickListener(view -> finish());
        titleACTV.setText(AppUtils.getString(R.string.Self_Label_About));

        // The lookup is scoped to checkUpdateLayout because a search from the activity root would
        // return whichever row with these ids comes first.
        checkUpdateTitleTv = checkUpdateLayout.findViewById(R.id.tv_self_rv_item_title);
        checkUpdateContentTv = checkUpdateLayout.findViewById(R.id.tv_self_rv_item_content);
        checkUpdateTitleTv.setText(AppUtils.getString(R.string.Main_Label_GetNewVersion));
        // The installed version name is shown here until a check that finds no newer version
        // replaces it with the already-latest text.
        String versionName = "版本" + AppUtils.getVersionName(this);
        checkUpdateContentTv.setText(versionName);
        checkUpdateContentTv.setVisibility(View.VISIBLE);

        serviceTimeTitleTv = serviceTimeLayout.findViewById(R.id.tv_self_rv_item_title);
        serviceTimeContentTv = serviceTimeLayout.findViewById(R.id.tv_self_rv_item_content);
        serviceTimeArrowIv = serviceTimeLayout.findViewById(R.id.iv_self_rv_item_arrow);
        serviceTimeTitleTv.setText("客服时间");
        String serviceTime = "服务时间9:00~17:30";
        serviceTimeContentTv.setText(serviceTime);
        serviceTimeContentTv.setVisibility(View.VISIBLE);
        // No click listener is set on this row, so its arrow is hidden.
        serviceTimeArrowIv.setVisibility(View.GONE);

        emailTitleTv = emailContentLayout.findViewById(R.id.tv_self_rv_item_title);
        emailContentTv = emailContentLayout.findViewById(R.id.tv_self_rv_item_content);
        emailTitleTv.setText("联系邮箱");
        emailContentTv.setText("support@mail.example");
        emailContentTv.setVisibility(View.VISIBLE);

        //检测更新
        checkUpdateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                checkAppVersion();
            }
        });
        //电子邮箱
        emailContentLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The recipient is whatever text the email row currently shows, so changing the
                // displayed address also changes where mail goes.
                AppUtils.sendEmail(AboutActivity.this, emailContentTv.getText().toString());
            }
        });
        //服务协议
        serviceProtocolTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // On devices below Android M the tap does nothing, because the protocol page is
                // only launched on M and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Bundle bundle = new Bundle();
                    // The service-agreement button sends 1 and the privacy button sends 0 under
                    // the same key.
                    bundle.putInt("sendProtocolType", 1);
                    launchActivity(PrivacyProtocolActivity.class, bundle);
                }
            }
        });
        //隐私协议
        privacyProtocolTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sendProtocolType", 0);
                    launchActivity(PrivacyProtocolActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 检测更新
     */
    private void checkAppVersion() {
        // The progress dialog is closed again in log when the appVersionUpdate result arrives, or
        // in logMessage.
        showProgressDialog(true);
        ((ApiRequestPresenter) presenter).updateVersion("lutu");
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // Results for any other API name are ignored and leave the progress dialog as it is.
        if (AppUtils.equalsIgnoreCase("appVersionUpdate", apiName)) {
            showProgressDialog(false);
            // 2000 counts as success here. Any other code is treated as an error whose payload is
            // a BaseCallbackData, and its message is shown as a toast.
            if (code == 2000) {
                AppVersionBean appVersionBean = (AppVersionBean) data;
                if (appVersionBean != null && appVersionBean.getData() != null) {
                    String versionName = AppUtils.getVersionName(this);
                    String updateVersionName = appVersionBean.getData().getVersionName();
                    String newAppUrl = appVersionBean.getData().getDownloadUrl();
                    // The upgrade dialog appears only when the server version compares greater
                    // than the installed one and a download URL is present. An equal or older
                    // version, a missing URL or a null payload all end with the already-latest
                    // text in the version row.
                    if (AppUtils.compareVersion(updateVersionName, versionName) > 0) {
                        if (!AppUtils.isNullOrEmpty(newAppUrl)) {
                            AppVersionBean.DataBean appVersionData = appVersionBean.getData();
                            UpgradeDialog dialog = new UpgradeDialog();
                            dialog.versionName = appVersionData.getVersionName();
                            dialog.detailText = appVersionData.getVersionDesc();
                            // The listener is given this activity, the dialog and the full version
                            // data, including the download URL checked above.
                            dialog.listener = new UpgradeClickListener(this, dialog, appVersionData);
                            dialog.show(getSupportFragmentManager(), "AppUpdateDialogFragment");
                        } else
                            checkUpdateContentTv.setText(AppUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                    } else {
                        checkUpdateContentTv.setText(AppUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                    }
                } else {
                    checkUpdateContentTv.setText(AppUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                }
            } else {
                BaseCallbackData callbackData = (BaseCallbackData) data;
                showToast(callbackData.getMsg());
            }
        }
    }

    @Override
    public void logMessage(String message) {
        // Handles failures reported as a plain message, closing the progress dialog before showing
        // the text.
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isEnabled() {
        // Returns false once the activity is finishing.
        return !isFinishing();
    }
}
