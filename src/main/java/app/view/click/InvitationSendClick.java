/*
 * Handles a debounced tap by hiding the "more operations" panel, showing a progress dialog and
 * calling the API service's deleteOrder for the activity's current order id. The request carries
 * an authorization built from the saved token and a signature over the id and a millisecond
 * timestamp. The response is mapped by InvitationSendNoOpResponse and reaches the presenter's
 * observer on the main thread.
 */
package app.view.click;

import android.view.View;

import app.common.AppUtils;
import app.network.ApiClient;
import app.net.callback.ApiRequestPresenter;
import app.net.callback.InvitationSendNoOpResponse;

import com.lt.lutu.view.activity.UserInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvitationSendClick extends DebouncingOnClickListener {
    public final UserInvitationActivity activity;

    public InvitationSendClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        UserInvitationActivity.setMoreOperationVisible(activity, false);

        activity.showProgressDialog(true);

        ApiRequestPresenter presenter = (ApiRequestPresenter) activity.presenter;

        int sendOrderId = activity.sendOrderId;
        String authorization = presenter.buildAuthorization(AppUtils.token);
        String timestamp = String.valueOf(System.currentTimeMillis());

        // Values follow the order of the key names "id" and "timestamp" given to buildSignContent,
        // and the same timestamp string is sent with the request.
        ArrayList params = new ArrayList<>();
        AppUtils.addIfNotNull(params, sendOrderId);
        AppUtils.addIfNotNull(params, timestamp);
        String sign = presenter.sign(presenter.buildSignContent(new String[]{"id", "timestamp"}, params));

        ApiClient.getInstance().getApiService().deleteOrder(authorization, sign, sendOrderId, timestamp)
                .map(InvitationSendNoOpResponse.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.observer);
    }
}
