/*
 * Lets the user send a text feedback message. initView wires the back button and the submit
 * button. Submit signs the content and a millisecond timestamp through the presenter, then calls
 * the feedback API on an IO thread and hands the result to the presenter's observer. The activity
 * implements Logger, and its log callback only reacts to replies tagged "feedback", closing the
 * progress dialog opened on submit. logMessage closes the same dialog and shows a toast.
 */
package com.lt.lutu.view.activity;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.net.callback.NoOpResponseS;
import app.common.AppUtils;
import app.network.ApiClient;
import app.common.bus.EventBusHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述 : 意见反馈.
 */
public class SuggestionActivity extends BaseActivity implements Logger {

    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleACTV;
    @BindView(R.id.et_suggestion_content)
    public EditText suggestionContentET;
    @BindView(R.id.actv_suggestion_submitBtn)
    public AppCompatTextView submitBtnACTV;

    /** {@inheritDoc} */
    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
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
            // The keyboard is hidden before finishing so the soft keyboard tied to the input field
            // does not stay on screen after the page closes.
            AppUtils.hideKeyboard(SuggestionActivity.this, suggestionContentET);
            finish();
        });

        titleACTV.setText(AppUtils.getString(R.string.Self_Label_Suggestion));

        submitBtnACTV.setOnClickListener(view -> {
            String content = suggestionContentET.getText().toString();
            // Empty input returns here with a toast, before the progress dialog opens or a request
            // is built. Whitespace-only text is not empty and is sent.
            if (content.isEmpty()) {
                showToast("请输入内容");
                return;
            }
            showProgressDialog(true);
            ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
            // The token comes from the shared static AppUtils.token, so the user must already be
            // logged in for the request to authorize.
            String bearerToken = requestPresenter.buildAuthorization(AppUtils.token);
            String time = String.valueOf(System.currentTimeMillis());
            // Keys and values are listed in the same order, content then timestamp. The same two
            // strings are passed to feedback below, so the signed parameters match what is sent.
            String[] keys = {"content", "timestamp"};
            List<String> values = new ArrayList<>();

            // Both values are non-null here, because toString and String.valueOf never return
            // null, so values always holds exactly two entries.
            AppUtils.addIfNotNull(values, content);
            AppUtils.addIfNotNull(values, time);

            String params = requestPresenter.buildSignContent(keys, values);
            String sign = requestPresenter.sign(params);

            // The request runs on the IO scheduler, and results are observed on the main thread so
            // the observer's callbacks can update views.
            ApiClient.getInstance().getApiService().feedback(bearerToken, sign, content, time)
                    .map(NoOpResponseS.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestPresenter.observer);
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
    public void log(int code, String apiName, Object data) {
        // Replies for any other apiName are ignored here and leave the progress dialog as it is.
        if (AppUtils.equalsIgnoreCase("feedback", apiName)) {
            showProgressDialog(false);
            String msg;
            // On code 200 the input is cleared so the same text is not submitted twice. Otherwise
            // data is cast to BaseCallbackData and its server message is shown.
            if (code == 200) {
                suggestionContentET.setText("");
                msg = "您的宝贵已经已经提交成功,感谢您的反馈！";
            } else {
                msg = ((BaseCallbackData) data).getMsg();
            }
            showToast(msg);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled() {
        // Returns false once the activity is finishing.
        return !isFinishing();
    }

}
