/*
 * Sends a collectStrategy request for the detail screen's current id on a debounced tap. It builds
 * an authorization value from the saved token and signs the id and a millisecond timestamp under
 * the keys "s_id" and "timestamp". The RaiderNoOpResponse-mapped result goes to the presenter's
 * observer on the main thread.
 */
package app.view.click;

import android.view.View;

import app.common.AppUtils;
import app.network.ApiClient;
import app.net.callback.ApiRequestPresenter;
import app.net.callback.RaiderNoOpResponse;

import com.lt.lutu.view.activity.RaiderDetailInfoActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RaiderDetailSubmitClick extends DebouncingOnClickListener {
    public final RaiderDetailInfoActivity activity;

    public RaiderDetailSubmitClick(RaiderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        int curOrderId = activity.raiderOrderId;
        // An id of -1 turns the tap into a no-op, so no signature is built and no request is sent.
        if (curOrderId == -1) return;

        ApiRequestPresenter presenter = (ApiRequestPresenter) activity.presenter;

        String authorization = presenter.buildAuthorization(AppUtils.token);
        String timestamp = String.valueOf(System.currentTimeMillis());

        ArrayList params = new ArrayList<>();
        AppUtils.addIfNotNull(params, curOrderId);
        AppUtils.addIfNotNull(params, timestamp);
        String sign = presenter.sign(presenter.buildSignContent(new String[]{"s_id", "timestamp"}, params));

        ApiClient.getInstance().getApiService().collectStrategy(authorization, sign, curOrderId, timestamp)
                .map(RaiderNoOpResponse.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.observer);
    }
}
