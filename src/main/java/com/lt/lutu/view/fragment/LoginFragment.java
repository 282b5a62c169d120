/*
 * Drives the login screen. The login button checks that account and password are filled and the
 * protocol box is ticked, then signs the three request fields and sends them through ApiClient;
 * ApiRequestPresenter's observer reports the result back through log or logMessage. A 200 reply
 * for login/account stores the returned api token in preferences and in AppUtils.token, saves the
 * whole data bean, posts PageState 112 on the event bus, opens MainActivity and finishes the host
 * activity. The other buttons open the protocol or register/reset screens with an int extra that
 * selects the mode. initView casts the presenter made by createPresenter, so the two must stay the
 * same type.
 */
package com.lt.lutu.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.LoginCallbackData;
import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.PrivacyProtocolActivity;
import com.lt.lutu.view.activity.RegisterOrForgetActivity;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.PrefsManager;
import app.common.bus.EventBusHolder;
import app.common.bus.PageState;
import app.network.ApiClient;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.presenter.request.LoginResponseOperator;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 文件描述：用户登录界面
 */
public class LoginFragment extends BaseFragment implements Logger {

    @BindView(R.id.tv_login_tip1)
    public TextView welcomeTipTv;//欢迎提示标签

    @BindView(R.id.et_login_inputAccount)
    public EditText inputAccountEt;//输入账号
    @BindView(R.id.et_login_inputPwd)
    public EditText inputPwdEt;//输入账号密码

    /**
     * Must be ticked before the login request is sent; otherwise the click only toasts the privacy
     * tip string.
     */
    @BindView(R.id.cb_login_privacyCb)
    public CheckBox isAgreeProtocolCb;//是否同意隐私政策而选择框
    @BindView(R.id.tv_login_serviceProtocol)
    public TextView serviceProtocolBtnTv;//服务协议按钮
    @BindView(R.id.tv_login_privacyProtocol)
    public TextView privacyProtocolBtnTv;//隐私权协议按钮

    @BindView(R.id.tv_login_loginBtn)
    public TextView loginBtnTv;//登录按钮控件
    @BindView(R.id.tv_login_forgetPwdBtn)
    public TextView forgetBtnTv;//重置密码按钮控件
    @BindView(R.id.tv_login_registerAccountBtn)
    public TextView registerBtnTv;//注册账号按钮控件

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view) {
        AppUtils.log("initView()");

        // Without a host activity the method returns before any click listener is attached, so
        // every button on the screen stays inert.
        if (getActivity() == null)
            return;

        //欢迎提示标签
        welcomeTipTv.setText(String.format(
                AppUtils.getString(R.string.LoginView_Msg_WelcomeTip), AppUtils.getString(R.string.app_name)));

        /* 登录相关功能绑定 */
        //登录按钮
        loginBtnTv.setOnClickListener(view1 -> {
            // errMessage is set by whichever check fails first (empty account, then empty
            // password, then unticked box) and shown once at the end; the request path returns
            // early so no toast appears.
            String errMessage;
            final String inputAccount = inputAccountEt.getText().toString();
            if (AppUtils.isNullOrEmpty(inputAccount))
                errMessage = "请输入您的帐号";
            else {
                final String inputPwd = inputPwdEt.getText().toString();
                if (AppUtils.isNullOrEmpty(inputPwd))
                    errMessage = "请输入您的密码";
                else {
                    if (isAgreeProtocolCb.isChecked()) {
                        // The dialog stays up until log or logMessage hides it when the reply or
                        // error arrives.
                        showProgressDialog(true);
                        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
                        // One timestamp is taken and used both in the signed content and in the
                        // login call, so the signature covers exactly the values sent; values are
                        // appended in the same order as paramKeys.
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        String[] paramKeys = {"account", "password", "timestamp"};
                        ArrayList paramValues = new ArrayList<>();
                        AppUtils.addIfNotNull(paramValues, inputAccount);
                        AppUtils.addIfNotNull(paramValues, inputPwd);
                        AppUtils.addIfNotNull(paramValues, timestamp);
                        String sign = requestPresenter.sign(requestPresenter.buildSignContent(paramKeys, paramValues));
                        // The network call and the LoginResponseOperator mapping run on the io
                        // scheduler; observeOn moves delivery to the main thread so the Logger
                        // callbacks can update views.
                        ApiClient.getInstance().getApiService().login(sign, inputAccount, inputPwd, timestamp)
                                .map(LoginResponseOperator.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(requestPresenter.observer);
                        return;
                    }
                    else
                        errMessage = AppUtils.getString(R.string.Login_Msg_PrivacyTip4);
                }
            }

            showToast(errMessage);
        });

        /* 协议相关按钮 */
        //服务协议
        serviceProtocolBtnTv.setOnClickListener(view1 -> {
            // Below API 23 this click does nothing; otherwise it opens PrivacyProtocolActivity
            // with sendProtocolType 1, while the privacy link below sends 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle bundle = new Bundle();
                bundle.putInt("sendProtocolType", 1);
                launchActivity(PrivacyProtocolActivity.class, bundle);
            }
        });

        //隐私协议
        privacyProtocolBtnTv.setOnClickListener(view1 -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle bundle = new Bundle();
                bundle.putInt("sendProtocolType", 0);
                launchActivity(PrivacyProtocolActivity.class, bundle);
            }
        });

        /* 导航按钮 */
        //重置密码按钮
        forgetBtnTv.setOnClickListener(view1 -> {
            // RegisterOrForgetFragment reads defaultParam1 as its mode: 2 here selects password
            // reset, and the register button sends 1.
            Bundle bundle = new Bundle();
            bundle.putInt("defaultParam1", 2);
            launchActivity(RegisterOrForgetActivity.class, bundle);
        });

        //注册账号按钮
        registerBtnTv.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            bundle.putInt("defaultParam1", 1);
            launchActivity(RegisterOrForgetActivity.class, bundle);
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // initView casts presenter to ApiRequestPresenter, so this must keep returning that type.
        return new ApiRequestPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();

        //关闭全部的显示软键盘
        if (getContext() != null) {
            // The soft keyboard is hidden for both fields when the screen pauses, but only while a
            // context is attached.
            AppUtils.hideKeyboard(getContext(), inputAccountEt);
            AppUtils.hideKeyboard(getContext(), inputPwdEt);
        }
    }

    //----------------------------------------------------------------------------------------------同步请求逻辑处理
    @Override
    public void logMessage(String message) {
        // Error path: hides the progress dialog shown by the login click and toasts the message.
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // The dialog is hidden for any api name, before checking which request this reply belongs
        // to.
        showProgressDialog(false);

        if (AppUtils.equalsIgnoreCase("login/account", apiName)) {
            if (code == 200) {//发送成功
                LoginCallbackData callbackData = (LoginCallbackData) data;
                // A 200 reply with no body or no data bean ends here silently, leaving the user on
                // this screen.
                if (callbackData == null || callbackData.getData() == null)
                    return;

                Context context = getContext();
                LoginCallbackData.DataBean dataBean = callbackData.getData();

                //本地缓存用户身份标识
                PrefsManager.putString(context, "saveToken", dataBean.getApi_token());
                // RaidersFragment passes AppUtils.token to buildAuthorization, so later list
                // requests depend on this assignment.
                AppUtils.token = dataBean.getApi_token();

                //保留整个对象
                PrefsManager.putObject(context, dataBean, "saveLoginDataHandler");

                //返回认证成功界面
                EventBusHolder.getBus().post(new PageState(112));
                // RaidersFragment lists 112 among the page states that trigger its refresh.
                // MainActivity is started first, then the host activity is finished.
                launchActivity(MainActivity.class);
                if (getActivity() != null)
                    getActivity().finish();
            }
            else {
                // Any other code toasts the reply's msg field.
                BaseCallbackData callbackData = (BaseCallbackData) data;
                showToast(callbackData.getMsg());
            }
        }
    }
    //----------------------------------------------------------------------------------------------类接口实现支持与类声明
    @Override
    public boolean isEnabled() {
        // Readiness comes only from BaseFragment's active and view-created checks.
        return isActive() && isViewCreated();
    }
}
