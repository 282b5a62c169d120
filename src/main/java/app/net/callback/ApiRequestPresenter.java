/*
 * Builds signed API calls and routes their results to the attached page. Each request method wraps
 * an ApiClient service call with request(). That call tags the response with an API name, runs it
 * on the io scheduler and delivers it on the main thread to the shared observer. The observer
 * passes it to the view's log(), or on failure passes a fixed message to logMessage(). Signed
 * calls list parameter names and values in matching order, and the timestamp that was signed is
 * the one sent.
 */
package app.net.callback;

import com.lt.lutu.bean.BaseCallbackData;

import app.base.BasePresenter;
import app.network.ApiClient;
import app.network.StringComparator;
import app.presenter.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络请求Presenter：签名、请求头与结果分发
 */
public class ApiRequestPresenter extends BasePresenter<Logger> {

    /** 接口服务. */
    public ApiClient model = ApiClient.getInstance();

    /** 请求结果回调：按接口名分发给页面. */
    public Observer<BaseCallbackData> observer = new Observer<BaseCallbackData>() {
        @Override
        public void onSubscribe(Disposable d) {
            getDisposable().add(d);
        }

        @Override
        public void onNext(BaseCallbackData data) {
            // Results are dropped when no view is attached or the view reports itself disabled, as
            // SearchActivity does once it is finishing.
            if (viewRef != null && getView() != null && getView().isEnabled()) {
                getView().log(data.code, data.interfaceName, data);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (viewRef != null && getView() != null && getView().isEnabled()) {
                getView().logMessage("网络请求失败，请稍后重试");
            }
        }

        @Override
        public void onComplete() {
        }
    };

    @Override
    public CompositeDisposable getDisposable() {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        return disposable;
    }

    /**
     * 请求头 Authorization
     */
    public String buildAuthorization(String token) {
        return "Bearer " + token;
    }

    /**
     * 待签名字符串：参数名排序后以 key=value 用 & 连接
     */
    public String buildSignContent(String[] keys, List values) {
        // Sorts a copy of the names with StringComparator, then pairs each sorted name with the
        // value at that name's position in the unsorted keys, so values must line up index by
        // index with keys. With a duplicate name, the last position wins for both entries. E.g.
        // keys {"type","page"} and values [1, 2], if "page" sorts first, give "page=2&type=1".
        List<String> sortedKeys = new ArrayList<>();
        Collections.addAll(sortedKeys, keys);
        Collections.sort(sortedKeys, new StringComparator());
        StringBuilder content = new StringBuilder();
        for (String key : sortedKeys) {
            if (content.length() > 0) {
                content.append('&');
            }
            int index = -1;
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equals(key)) {
                    index = i;
                }
            }
            content.append(key).append('=').append(values.get(index));
        }
        return content.toString();
    }

    /**
     * 签名：MD5
     */
    public String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 keeps the digest positive, and %032x pads with leading
            // zeros, so a digest starting 0x00 still yields 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 发送请求，结果标上接口名后交给 observer
     */
    public <T extends BaseCallbackData> void request(Observable<T> call, String apiName) {
        // The name is written onto the response object itself before the cast, so the observer's
        // log() can tell which call it came from.
        call.map(data -> {
            data.interfaceName = apiName;
            return (BaseCallbackData) data;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 计划列表：type 1 全部，2 我的
     */
    public void loadList(String token, int type, int page, int size, String keyword) {
        // Millisecond timestamp, signed and then sent as the very same string.
        String timestamp = String.valueOf(System.currentTimeMillis());
        List<Object> values = new ArrayList<>();
        values.add(type);
        values.add(page);
        values.add(size);
        values.add(keyword);
        values.add(timestamp);
        String sign = sign(buildSignContent(new String[]{"type", "page", "size", "keyword", "timestamp"}, values));
        request(model.getApiService().listOrders(buildAuthorization(token), sign, type, page, size, keyword, timestamp), "order/list");
    }

    public void logout(String token) {
        request(model.getApiService().logout(buildAuthorization(token)), "logout");
    }

    /**
     * 请求七牛云上传token
     */
    public void requestQiniuToken(String token) {
        request(model.getApiService().getQiniuToken(buildAuthorization(token)), "qiniu/token");
    }

    /**
     * 检测新版本
     */
    public void updateVersion(String appType) {
        // This call takes a full URL made from Retrofit's base URL and sends no token or
        // signature.
        request(model.getApiService().checkAppVersion(ApiClient.retrofit.baseUrl() + "version/check", appType), "appVersionUpdate");
    }
}
