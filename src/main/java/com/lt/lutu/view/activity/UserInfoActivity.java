/*
 * Shows the logged-in user's nickname and avatar and lets the user replace the avatar, edit the
 * nickname or log out. Changing the avatar takes three steps: the picker result (request 202)
 * stores picturePath and requests an upload token. The "qiniu/token" reply in log compresses that
 * file on a computation thread and uploads the bytes. uploadCallback then closes the progress
 * dialog and loads the new avatar. Nickname edits go through EditUserInfoActivity as request 201.
 * Either change sets avatarChanged, which makes both back paths post PageState(114). A "logout"
 * reply with code 200 clears the token, posts PageState(106) and finishes.
 */
package com.lt.lutu.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.LoginCallbackData;
import com.lt.lutu.bean.QiNiuCallbackData;

import com.qiniu.android.http.ResponseInfo;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.common.AppUtils;
import app.common.bus.EventBusHolder;
import app.common.bus.PageState;
import app.common.bus.EventBusHelper;
import app.common.core.util.upload.UploadCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 功能描述 : 个人信息界面.
 */
public class UserInfoActivity extends BaseActivity implements Logger, View.OnClickListener {

    /** 退出按钮. */
    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIV;
    /** 界面标题. */
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleACTV;
    @BindView(R.id.tv_user_info_headerLabel)
    public TextView headerLabelTv;
    @BindView(R.id.iv_user_info_header)
    public ImageView userHeaderIv;
    @BindView(R.id.tv_user_info_nameLabel)
    public TextView nameLabelTv;
    @BindView(R.id.tv_user_info_nameContent)
    public TextView userNameTv;
    @BindView(R.id.tv_user_info_logoutBtn)
    public TextView logoutBtnTv;

    /** 用户信息. */
    public LoginCallbackData.DataBean userInfo;
    /** 头像地址. */
    public String avatarUrl;
    /** 头像路径. */
    public String picturePath = "";
    /** 是否修改了用户信息. */
    public boolean avatarChanged = false;

    /** {@inheritDoc} */
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /** {@inheritDoc} */
    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    /** {@inheritDoc} */
    @Override
    public void initView() {
        EventBusHelper.register(this);

        // 后退点击事件.
        backBtnIV.setOnClickListener(view -> {
            // The event is posted before finish, so listeners hear of the change as this page
            // closes.
            if (avatarChanged)
                EventBusHolder.getBus().post(new PageState(114));
            finish();
        });

        titleACTV.setText(AppUtils.getString(R.string.UserInfo_Label_personInfo));

        userInfo = AppUtils.getLoginData(this);
        // With no login data the default picture is shown, and the name view keeps its layout
        // text.
        if (userInfo == null) {
            userHeaderIv.setImageResource(R.drawable.ic_head_photo_default);
        } else {
            userNameTv.setText(userInfo.getNickname());
            AppUtils.loadImage(this, userInfo.getAvatar(), R.drawable.ic_head_photo_default, userHeaderIv);
        }

        // These four views share onClick, which dispatches by view id.
        headerLabelTv.setOnClickListener(this);
        userHeaderIv.setOnClickListener(this);
        nameLabelTv.setOnClickListener(this);
        userNameTv.setOnClickListener(this);

        logoutBtnTv.setOnClickListener(view -> {
            // The dialog is closed when the "logout" reply reaches log, or in logMessage.
            showProgressDialog(true);
            ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
            requestPresenter.logout(AppUtils.token);
        });
    }

    /** {@inheritDoc} */
    @Override
    public void logMessage(String message) {
        showProgressDialog(false);
        showToast(message);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled() {
        return !isFinishing();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the on-screen back button, so both ways of leaving post the same event.
        if (avatarChanged)
            EventBusHolder.getBus().post(new PageState(114));
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 202 is handled as the picker result. A cancelled result or null data does
        // nothing, since the 201 branch also fails.
        if (requestCode == 202 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            // Only the first selected path is used.
            picturePath = paths.get(0);
            if (AppUtils.isNullOrEmpty(picturePath)) {
                showToast("获取图片路径失败.");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + picturePath));
            sendBroadcast(intent);

            showProgressDialog(true);
            ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
            // The upload continues in log once the token reply with apiName "qiniu/token" arrives.
            requestPresenter.requestQiniuToken(AppUtils.token);
        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            avatarChanged = true;
            userInfo = AppUtils.getLoginData(this);
            // Request 201 matches the startActivityForResult call in onClick. The edited text
            // comes back under the same "sendEditContentKey" key that was sent.
            userNameTv.setText(data.getStringExtra("sendEditContentKey"));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void log(int code, String apiName, Object data) {
        if (AppUtils.equalsIgnoreCase("qiniu/token", apiName)) {
            if (code == 200) {
                QiNiuCallbackData callbackData = (QiNiuCallbackData) data;

                // Captured as a final local so the anonymous observer below can pass it to the
                // upload.
                final String token = callbackData.getData();
                // Decoding and compression run on the computation scheduler and results are
                // observed on the main thread, so onNext starts the upload from the main thread.
                Observable.just(picturePath)
                        .map(value -> AppUtils.compressBitmap(BitmapFactory.decodeFile(value)))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<byte[]>() {

                            public Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable t) {
                                disposable = t;
                            }

                            @Override
                            public void onNext(byte[] bytes) {
                                // The progress dialog stays open until uploadCallback reports
                                // success or failure.
                                AppUtils.uploadBytes(bytes, token, uploadCallback);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error while decoding or compressing ends the chain here,
                                // closing the dialog and showing the upload-failure text.
                                disposable.dispose();
                                showProgressDialog(false);
                                showToast(AppUtils.getString(R.string.Common_Msg_PicUploadFail));
                            }

                            @Override
                            public void onComplete() {
                                disposable.dispose();
                            }
                        });
            } else {
                AppUtils.log("获取七牛云token失败.");
                showProgressDialog(false);
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("logout", apiName)) {
            showProgressDialog(false);
            // On 200 the stored token is cleared, PageState(106) is posted and the page closes.
            // Otherwise the server message is shown and the user stays on this page.
            if (code == 200) {
                AppUtils.clearToken(this);
                EventBusHolder.getBus().post(new PageState(106));
                finish();
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_info_headerLabel:
            case R.id.iv_user_info_header:
                AppUtils.openImagePickerSingle(this);
                break;
            case R.id.tv_user_info_nameLabel:
            case R.id.tv_user_info_nameContent:
                // 跳转到编辑个人信息界面
                Bundle bundle = new Bundle();
                bundle.putString("sendEditTitleKey", "昵称编辑");
                // The nickname currently on screen is passed as the editor's starting text.
                bundle.putString("sendEditContentKey", userNameTv.getText().toString());
                Intent intent = new Intent(this, EditUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 201);
                break;
        }
    }

    /** 获取七牛云上传回调. */
    public UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onUploadSuccess(String url) {
            AppUtils.log("uploadSuccess() url = " + url);
            showProgressDialog(false);

            avatarUrl = "http://cdn.example/" + url;
            // A null or empty url counts as a failure. The dialog is already closed, so only a
            // toast is shown and avatarChanged stays as it was.
            if (url == null || url.isEmpty()) {
                showToast(AppUtils.getString(R.string.Common_Msg_PicUploadFail));
                return;
            }
            // 显示新头像，返回时刷新个人页
            avatarChanged = true;
            // Shows the uploaded image at once, falling back to the default head picture while it
            // loads or if it fails.
            AppUtils.loadImage(UserInfoActivity.this, avatarUrl, R.drawable.ic_head_photo_default, userHeaderIv);
        }

        @Override
        public void onUploadProgress(String key, double percent) {
            // Progress is only logged and does not change the dialog.
            AppUtils.log("uploadProgress() key = " + key + "; percent = " + percent);
        }

        @Override
        public void onUploadFailure(String key, ResponseInfo data) {
            AppUtils.log("uploadFail() key = " + key + "; info = " + data);
            // A failed upload closes the dialog opened after picking and leaves avatarChanged
            // unchanged.
            showProgressDialog(false);
            showToast(AppUtils.getString(R.string.Common_Msg_PicUploadFail));
        }
    };

}
