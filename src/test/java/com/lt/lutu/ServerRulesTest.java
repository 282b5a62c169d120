package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.LoginCallbackData;
import com.lt.lutu.bean.RaidersRVBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;
import app.network.ApiService;

/** The rules the jobs rest on, through the app's ApiService and the presenter's signing. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest extends AppTestBase {
    private final ApiRequestPresenter presenter = new ApiRequestPresenter();
    private final ApiService api = ApiClient.getInstance().getApiService();

    private String sign(String[] keys, Object... values) {
        return presenter.sign(presenter.buildSignContent(keys, Arrays.asList(values)));
    }

    private BaseCallbackData register(String account, String password) {
        String[] keys = {"account", "email", "password", "password_confirmation", "timestamp"};
        return api.register(sign(keys, account, account + "@mail.example", password, password, "1"),
                account, account + "@mail.example", password, password, "1").blockingFirst();
    }

    private LoginCallbackData login(String account, String password) {
        return api.login(sign(new String[]{"account", "password", "timestamp"}, account, password, "1"),
                account, password, "1").blockingFirst();
    }

    @Test
    public void signatureOverOtherValuesIsRefused() {
        String[] keys = {"account", "email", "password", "password_confirmation", "timestamp"};
        String sign = sign(keys, "signer", "signer@mail.example", "123456", "123456", "1");
        assertEquals(403, api.register(sign, "signer", "signer@mail.example", "654321", "654321", "1").blockingFirst().code);
        assertEquals(200, api.register(sign, "signer", "signer@mail.example", "123456", "123456", "1").blockingFirst().code);
    }

    @Test
    public void unknownTokenIsRefused() {
        assertEquals(401, api.getSelfInfo(presenter.buildAuthorization("no-such-token")).blockingFirst().code);
    }

    @Test
    public void registeredAccountLogsInOnlyWithItsPassword() {
        assertEquals(200, register("walker", "secret1").code);
        assertEquals(400, register("walker", "secret2").code);
        LoginCallbackData wrong = login("walker", "secret2");
        assertEquals(400, wrong.code);
        assertNotNull(wrong.getMsg());
        LoginCallbackData right = login("walker", "secret1");
        assertEquals(200, right.code);
        String auth = presenter.buildAuthorization(right.getData().getApi_token());
        assertEquals(200, api.getSelfInfo(auth).blockingFirst().code);
    }

    @Test
    public void pagingGivesTheNextPageThenAnEmptyOne() {
        register("reader", "secret1");
        String auth = presenter.buildAuthorization(login("reader", "secret1").getData().getApi_token());
        String[] keys = {"page", "size", "timestamp"};
        List<Integer> ids = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        for (int page = 1; page <= 4; page++) {
            RaidersRVBean bean = api.getRaidersList(auth, sign(keys, page, 5, "1"), page, 5, "1").blockingFirst();
            sizes.add(bean.getData().getLists().size());
            for (RaidersRVBean.DataBean.ListsBean item : bean.getData().getLists()) {
                assertTrue("repeated " + item.getId(), !ids.contains(item.getId()));
                ids.add(item.getId());
            }
        }
        // the stand-in ships 12 strategies
        assertEquals(Arrays.asList(5, 5, 2, 0), sizes);
    }
}
