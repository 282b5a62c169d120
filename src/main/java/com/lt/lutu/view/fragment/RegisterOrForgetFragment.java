/*
 * Serves both account registration and password reset from one form, taking the mode from the
 * defaultParam1 argument that LoginFragment sets to 1 or 2. The confirm button validates account,
 * email, password and the repeated password in order. It then signs the same five fields and calls
 * either register or resetPassword through ApiClient, and ApiRequestPresenter's observer reports
 * back through log or logMessage. A 200 reply to register or reset toasts success and finishes the
 * host activity; other codes for those endpoints toast the server's msg.
 */
package com.lt.lutu.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.network.ApiClient;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.presenter.request.RegisterResponseOperator;
import app.presenter.request.ResetPwdResponseOperator;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegisterOrForgetFragment extends BaseFragment implements Logger {

    @BindView(R.id.et_registerOrForget_inputAccount)
    public EditText inputAccountEt;//输入登录账号
    @BindView(R.id.et_registerOrForget_inputEmail)
    public EditText inputEmailEt;//输入登录电子邮箱
    @BindView(R.id.et_registerOrForget_inputPwd)
    public EditText inputPwdEt;//输入登录密码
    @BindView(R.id.et_registerOrForget_inputPwdAgain)
    public EditText inputPwdAgainEt;//再次输入登录密码

    @BindView(R.id.tv_registerOrForget_confirmBtn)
    public TextView confirmBtnTv;//确认按钮

    /**
     * Stays -1 when there are no arguments; if arguments exist without defaultParam1,
     * Bundle.getInt yields 0. Only 1 and 2 change the hints and send a request.
     */
    public int mode = -1;//1是注册，2是忘记密码

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_or_forget;
    }

    @Override
    public void initParams() {
        // mode is read later by initView's hint setup and by the confirm click.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mode = arguments.getInt("defaultParam1");
        }
    }

    @Override
    public void initView(View view) {
        AppUtils.log("initView()");

        // With no host activity nothing is configured, not even the confirm listener.
        if (getActivity() == null)
            return;

        //输入提示与按钮文字
        if (mode == 1) {
            inputAccountEt.setHint("请输入账号");
            inputPwdEt.setHint("设置至少6位数密码");
            confirmBtnTv.setText("注册");
        }
        else if (mode == 2) {
            inputAccountEt.setHint("请输入原始账号");
            inputPwdEt.setHint("输入新密码");
            confirmBtnTv.setText("确认修改");
        }

        //确认提交修改内容
        confirmBtnTv.setOnClickListener(v -> {
            // Checks run in a fixed order and the first failure becomes the one toast. For
            // example, account "a", email "a@b" and password "12345" stop at the length rule,
            // because 5 is under 6.
            String errMessage;
            final String inputAccount = inputAccountEt.getText().toString();
            if (AppUtils.isNullOrEmpty(inputAccount))
                errMessage = "请输入您的帐号";
            else {
                // The email check only requires a non-empty value that contains '@'.
                final String inputEmail = inputEmailEt.getText().toString();
                if (AppUtils.isNullOrEmpty(inputEmail))
                    errMessage = "请输入您的邮箱";
                else if (!inputEmail.contains("@"))
                    errMessage = "您输入的邮箱格式有误，请重新输入.";
                else {
                    final String inputPwd = inputPwdEt.getText().toString();
                    if (AppUtils.isNullOrEmpty(inputPwd))
                        errMessage = "请设置您的密码";
                    else if (inputPwd.length() < 6)
                        errMessage = "请设置不少于6位数的密码";
                    else {
                        final String inputPwdAgain = inputPwdAgainEt.getText().toString();
                        if (AppUtils.isNullOrEmpty(inputPwdAgain))
                            errMessage = "请再次设置您的密码";
                        else {
                            // equals compares exact content, so a trailing space in either field
                            // counts as a mismatch.
                            if (inputPwd.equals(inputPwdAgain)) {
                                // The progress dialog is hidden by log or logMessage when the
                                // reply or error arrives.
                                showProgressDialog(true);
                                if (mode == 1) {
                                    ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
                                    // Register and reset sign the same key list. The repeated
                                    // password is sent as password_confirmation, and one timestamp
                                    // serves both the signature and the call.
                                    String timestamp = String.valueOf(System.currentTimeMillis());
                                    String[] paramKeys = {"account", "email", "password", "password_confirmation", "timestamp"};
                                    ArrayList paramValues = new ArrayList<>();
                                    AppUtils.addIfNotNull(paramValues, inputAccount);
                                    AppUtils.addIfNotNull(paramValues, inputEmail);
                                    AppUtils.addIfNotNull(paramValues, inputPwd);
                                    AppUtils.addIfNotNull(paramValues, inputPwdAgain);
                                    AppUtils.addIfNotNull(paramValues, timestamp);
                                    String sign = requestPresenter.sign(requestPresenter.buildSignContent(paramKeys, paramValues));
                                    ApiClient.getInstance().getApiService()
                                            .register(sign, inputAccount, inputEmail, inputPwd, inputPwdAgain, timestamp)
                                            .map(RegisterResponseOperator.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(requestPresenter.observer);
                                }
                                else if (mode == 2) {
                                    // Reset differs from register only in the service method and
                                    // the response operator.
                                    ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
                                    String timestamp = String.valueOf(System.currentTimeMillis());
                                    String[] paramKeys = {"account", "email", "password", "password_confirmation", "timestamp"};
                                    ArrayList paramValues = new ArrayList<>();
                                    AppUtils.addIfNotNull(paramValues, inputAccount);
                                    AppUtils.addIfNotNull(paramValues, inputEmail);
                                    AppUtils.addIfNotNull(paramValues, inputPwd);
                                    AppUtils.addIfNotNull(paramValues, inputPwdAgain);
                                    AppUtils.addIfNotNull(paramValues, timestamp);
                                    String sign = requestPresenter.sign(requestPresenter.buildSignContent(paramKeys, paramValues));
                                    ApiClient.getInstance().getApiService()
                                            .resetPassword(sign, inputAccount, inputEmail, inputPwd, inputPwdAgain, timestamp)
                                            .map(ResetPwdResponseOperator.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(requestPresenter.observer);
                                }
                                // Returning here skips the toast at the end, since the request is
                                // now in flight.
                                return;
                            }
                            else {
                                errMessage = "您两次输入的密码不同，请修正！";
                            }
                        }
                    }
                }
            }

            showToast(errMessage);
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();

        //关闭全部的显示软键盘
        if (getContext() != null) {
            // All four inputs have the soft keyboard hidden on pause, and only while a context is
            // attached.
            AppUtils.hideKeyboard(getContext(), inputAccountEt);
            AppUtils.hideKeyboard(getContext(), inputEmailEt);
            AppUtils.hideKeyboard(getContext(), inputPwdEt);
            AppUtils.hideKeyboard(getContext(), inputPwdAgainEt);
        }
    }

    //----------------------------------------------------------------------------------------------类接口实现支持与类声明
    @Override
    public boolean isEnabled() {
        // Readiness uses the same rule as the other fragments: active and view created.
        return isActive() && isViewCreated();
    }

    //----------------------------------------------------------------------------------------------同步请求逻辑处理
    @Override
    public void logMessage(String message) {
        // Hides the dialog opened by the confirm click and toasts the error text.
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // The dialog is hidden for every reply, even one for another endpoint.
        showProgressDialog(false);

        if (AppUtils.equalsIgnoreCase("register", apiName)) {
            if (code == 200) {//发送成功
                showToast("注册成功");
                // After the success toast the host activity is finished; without an activity the
                // method just stops.
                if (getActivity() == null)
                    return;
                getActivity().finish();
                return;
            }
        }
        else if (AppUtils.equalsIgnoreCase("reset", apiName)) {
            if (code == 200) {//发送成功
                showToast("密码重置成功");
                if (getActivity() == null)
                    return;
                getActivity().finish();
                return;
            }
        }
        else
            return;

        // Reached only for a non-200 register or reset reply; replies for other api names returned
        // above.
        BaseCallbackData callbackData = (BaseCallbackData) data;
        showToast(callbackData.getMsg());
    }
}
