/*
 * Handles the WeChat login screen and its OAuth follow-up. Server replies come back through log().
 * A successful "login" saves the token and login data, posts PageState(112), and then either opens
 * MainActivity or, for a re-login, just closes. WxLoginHandler processes WeChat API replies by
 * message code. It keeps the static accessToken, refreshToken and openId in use and chains the
 * next request back to the same static handler. That handler must be set by initParams before any
 * reply arrives.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.LoginCallbackData;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.PrefsManager;
import app.common.bus.EventBusHolder;
import app.common.bus.PageState;
import app.common.net.WxRequestUtils;
import app.common.bus.EventBusHelper;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WxLoginActivity extends BaseActivity implements Logger {

    @BindView(R.id.view_wx_login_loginBtnBg)
    public View loginBtnBgView;
    public boolean isReLogin;
    public static String accessToken, refreshToken, openId;
    public static WxLoginHandler handler;

    @Override
    public void initParams() {
        handler = new WxLoginHandler(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the extra is absent, so only an explicit 1 marks a re-login.
            isReLogin = extras.getInt("sendIsReLogin") == 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    @Override
    public void initView() {
        EventBusHelper.register(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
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
    public void log(int code, String apiName, Object data) {
        showProgressDialog(false);

        // Only the "login" API is handled; any other reply just hides the progress dialog.
        if (AppUtils.equalsIgnoreCase("login", apiName)) {
            if (code == 200) {
                // A 200 reply is assumed to be a LoginCallbackData; any other code is read as a
                // BaseCallbackData for its message.
                LoginCallbackData responseData =  (LoginCallbackData) data;
                LoginCallbackData.DataBean dataBean = responseData.getData();
                // Stored under the same "saveToken" key that WelcomeActivity reads on the next
                // launch to restore AppUtils.token.
                PrefsManager.putString(this, "saveToken", dataBean.getApi_token());
                AppUtils.token=dataBean.getApi_token();
                PrefsManager.putObject(this, dataBean, "saveLoginDataHandler");
                EventBusHolder.getBus().post(new PageState(112));
                // A re-login just finishes, returning to the screen beneath; a first login opens
                // MainActivity first.
                if (!isReLogin) {
                    launchActivity(MainActivity.class);
                }
                finish();
            } else {
                BaseCallbackData responseData = (BaseCallbackData) data;
                showToast(responseData.getMsg());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerWXOpenId(PageState event) {
        showProgressDialog(false);

    }

    public static String getTag() {
        return WxLoginActivity.class.getSimpleName();
    }

    /**
     * Routes WeChat API replies by msg.what, reading the JSON text from the "result" bundle entry.
     * Codes 2 and 3 are handled; every other code is ignored.
     */
    public static class WxLoginHandler extends Handler {

        public WxLoginHandler(WxLoginActivity activity) {
            new WeakReference<WxLoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                // errcode 0 requests user info with the stored token and openId, replying with
                // code 4. Any other errcode requests a refreshed token, replying with code 3.
                case 2: {
                    try {
                        JSONObject result = new JSONObject(data.getString("result"));
                        int errcode = result.getInt("errcode");
                        if (errcode == 0) {
                            String userInfoUrl = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                                    accessToken, openId);
                            WxRequestUtils.getUserInfoFromWx(WxLoginActivity.handler, userInfoUrl, 4);
                        } else {
                            String refreshTokenUrl = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
                                    "YOUR_WECHAT_APP_ID", refreshToken);
                            WxRequestUtils.getUserInfoFromWx(WxLoginActivity.handler, refreshTokenUrl, 3);
                        }
                    } catch (JSONException e) {
                        // A malformed reply or a missing key is only logged, and no further
                        // request is made.
                        Log.e(getTag(), e.getMessage());
                    }
                }
                break;
                case 3: {
                    try {
                        JSONObject result = new JSONObject(data.getString("result"));
                        // Fields are updated one by one, so if a later key is missing the static
                        // fields are left partly updated. For example, openid may be new while
                        // access_token is still the old one.
                        openId = result.getString("openid");
                        accessToken = result.getString("access_token");
                        refreshToken = result.getString("refresh_token");
                        // The value is discarded, but a missing "scope" still throws and stops the
                        // chain.
                        result.getString("scope");
                        String userInfoUrl = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                                accessToken, openId);
                        WxRequestUtils.getUserInfoFromWx(WxLoginActivity.handler, userInfoUrl, 4);
                    } catch (JSONException e) {
                        Log.e(getTag(), e.getMessage());
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
