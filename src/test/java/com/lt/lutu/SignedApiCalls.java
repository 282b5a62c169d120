package com.lt.lutu;

import java.util.Arrays;

import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;
import app.network.ApiService;

/** Server-side steps the job tests set up or check with, signed through the app's own presenter and ApiService. */
final class SignedApiCalls {
    private static final ApiRequestPresenter P = new ApiRequestPresenter();

    private static ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    private static String sign(String[] keys, Object... values) {
        return P.sign(P.buildSignContent(keys, Arrays.asList(values)));
    }

    /** The server's answer code to a login. */
    static int login(String account, String password) {
        return api().login(sign(new String[]{"account", "password", "timestamp"}, account, password, "1"),
                account, password, "1").blockingFirst().code;
    }

    /** The server's answer code to "my" with this token. */
    static int selfInfo(String token) {
        return api().getSelfInfo(P.buildAuthorization(token)).blockingFirst().code;
    }

    static void createPlan(String token, String from, String to) {
        String[] keys = {"photos", "start_address", "end_address", "start_time", "end_time", "people", "budget",
                "cost_way", "guide", "id", "timestamp"};
        String sign = sign(keys, "", from, to, "2024-05-01", "2024-05-03", 4, "3000", "AA", "1", 0, "1");
        api().createOrder(P.buildAuthorization(token), sign, "", from, to, "2024-05-01", "2024-05-03", 4, "3000",
                "AA", "1", 0, "1").blockingFirst();
    }

    /** Opens a strategy's detail, which counts as one more view. */
    static void viewStrategy(String token, int id) {
        api().getStrategyDetail(P.buildAuthorization(token), sign(new String[]{"id", "timestamp"}, id, "1"), id, "1")
                .blockingFirst();
    }

    static void collect(String token, int id) {
        api().submitRaider(P.buildAuthorization(token), sign(new String[]{"s_id", "timestamp"}, id, "1"), id, "1")
                .blockingFirst();
    }
}
