package app.view.click;

import android.view.View;

import app.common.AppUtils;
import app.common.http.ApiClient;
import app.net.callback.ApiRequestPresenter;
import app.net.callback.RaiderNoOpResponse;

import com.lt.lutu.view.activity.RaiderDetailInfoActivity;

import e.c.b;

import java.util.ArrayList;

public class RaiderDetailSubmitClick extends b {
    public final RaiderDetailInfoActivity activity;

    public RaiderDetailSubmitClick(RaiderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        int curOrderId = activity.raiderOrderId;
        if (curOrderId == -1) return;

        ApiRequestPresenter presenter = (ApiRequestPresenter) activity.presenter;

        String curToken = presenter.buildAuthorization(AppUtils.token);
        String timestamp = String.valueOf(System.currentTimeMillis());

        ArrayList params = new ArrayList<>();
        AppUtils.addParam(params, curOrderId);
        AppUtils.addParam(params, timestamp);
        String sign = presenter.sign(presenter.buildSignSource(new String[]{"s_id", "timestamp"}, params));

        ApiClient.getInstance().getApiService().submitRaider(curToken, sign, curOrderId, timestamp)
                .a(RaiderNoOpResponse.INSTANCE).b(g.a.p.a.b_3).a(g.a.j.a.a.a()).a(presenter.observer);
    }
}
