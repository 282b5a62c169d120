/*
 * Handles the "sign up now" button on GoWithItActivity. It reads the name, contact and reason
 * fields, stops with a toast at the first empty one, then hides the keyboard, shows a progress
 * dialog and sends a signed submitPartner request through the activity's presenter under the tag
 * "partner".
 */
package app.main.core.view.click;

import android.view.View;

import com.lt.lutu.view.activity.GoWithItActivity;

import app.common.AppUtils;
import app.net.callback.ApiRequestPresenter;

import java.util.ArrayList;

/**
 * 立即报名
 */
public class SignUpConfirmListener implements View.OnClickListener {
    public final GoWithItActivity activity;

    public SignUpConfirmListener(GoWithItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userName = activity.inputNameEt.getText().toString();
        String phone = activity.inputContactMethodEt.getText().toString();
        String reason = activity.inputCauseEt.getText().toString();
        // Fields are checked in the order name, contact, reason; only the first empty one gets a
        // toast, and nothing is sent.
        if (AppUtils.isNullOrEmpty(userName)) {
            activity.showToast("请输入您的姓名");
            return;
        }
        if (AppUtils.isNullOrEmpty(phone)) {
            activity.showToast("请输入您的联系方式");
            return;
        }
        if (AppUtils.isNullOrEmpty(reason)) {
            activity.showToast("请输入同行理由");
            return;
        }
        // Each of the three fields may hold the keyboard, so it is hidden for all three.
        AppUtils.hideKeyboard(activity, activity.inputNameEt);
        AppUtils.hideKeyboard(activity, activity.inputContactMethodEt);
        AppUtils.hideKeyboard(activity, activity.inputCauseEt);
        activity.showProgressDialog(true);

        // The activity's presenter must be an ApiRequestPresenter, or this cast throws a
        // ClassCastException.
        ApiRequestPresenter presenter = (ApiRequestPresenter) activity.presenter;
        // One millisecond timestamp is used both in the signed content and in the request, so the
        // two match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Values are added in the same order as the key array passed with them to
        // buildSignContent: order_id, user_name, phone, reason, timestamp.
        ArrayList params = new ArrayList<>();
        AppUtils.addIfNotNull(params, activity.orderId);
        AppUtils.addIfNotNull(params, userName);
        AppUtils.addIfNotNull(params, phone);
        AppUtils.addIfNotNull(params, reason);
        AppUtils.addIfNotNull(params, timestamp);
        String sign = presenter.sign(presenter.buildSignContent(
                new String[]{"order_id", "user_name", "phone", "reason", "timestamp"}, params));
        // The request carries the same values that were signed, plus an authorization header built
        // from AppUtils.token.
        presenter.request(presenter.model.getApiService().submitPartner(presenter.buildAuthorization(AppUtils.token), sign,
                activity.orderId, userName, phone, reason, timestamp), "partner");
    }
}
