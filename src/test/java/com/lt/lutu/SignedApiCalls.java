/*
 * Static helpers that call the app's ApiService directly, signing each request with
 * ApiRequestPresenter as the app does. Each call blocks on the first emission, so tests get server
 * results synchronously. The keys given to sign must pair one for one, in order, with the values
 * passed after them and with the call's own arguments; every call here sends "1" as the timestamp.
 */
package com.lt.lutu;

import java.util.Arrays;

import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;
import app.network.ApiService;

/** Server-side set-up and checks for the tests, signed through the app's own presenter and ApiService. */
final class SignedApiCalls {
    private static final ApiRequestPresenter P = new ApiRequestPresenter();

    private static ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    /**
     * Splits the keys at commas and pairs them with the values by position, then signs the content
     * built from those pairs.
     */
    private static String sign(String keys, Object... values) {
        return P.sign(P.buildSignContent(keys.split(","), Arrays.asList(values)));
    }

    /**
     * The password goes twice, as password and confirmation; returns the response code, for
     * example 200 on success.
     */
    static int register(String account, String email, String pwd) {
        return api().register(sign("account,email,password,password_confirmation,timestamp", account, email, pwd, pwd, "1"),
                account, email, pwd, pwd, "1").blockingFirst().code;
    }

    static int login(String account, String pwd) {
        return api().login(sign("account,password,timestamp", account, pwd, "1"), account, pwd, "1").blockingFirst().code;
    }

    /** The code of "my" for this token (401 once it has ended). */
    static int selfInfo(String token) {
        return api().getSelfInfo(P.buildAuthorization(token)).blockingFirst().code;
    }

    /**
     * The response is ignored; the plan has no photos, dates 05-01 to 05-03, and guide "1".
     */
    static void createPlan(String token, String from, String to) {
        String sign = sign("photos,start_address,end_address,start_time,end_time,people,budget,cost_way,guide,id,timestamp",
                "", from, to, "05-01", "05-03", 4, "3000", "AA", "1", 0, "1");
        api().createOrder(P.buildAuthorization(token), sign, "", from, to, "05-01", "05-03", 4, "3000", "AA", "1", 0, "1")
                .blockingFirst();
    }

    /** Opens a strategy's detail, which counts one more view. */
    static void viewStrategy(String token, int id) {
        api().getStrategyDetail(P.buildAuthorization(token), sign("id,timestamp", id, "1"), id, "1").blockingFirst();
    }

    /**
     * Marks the strategy as collected for the token's account, using the s_id key.
     */
    static void collect(String token, int id) {
        api().collectStrategy(P.buildAuthorization(token), sign("s_id,timestamp", id, "1"), id, "1").blockingFirst();
    }
}
