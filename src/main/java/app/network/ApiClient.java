/*
 * Builds the Retrofit-backed ApiService from an OkHttp client with header logging and a
 * header-setting interceptor, a base URL checked to end in a slash, Gson conversion and RxJava2
 * Observable call adapting. Each getApiService call creates a new client and Retrofit instance and
 * overwrites the static retrofit field, so repeated calls produce separate clients.
 */
package app.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    public static volatile ApiClient instance;
    public static Lock lock = new ReentrantLock();

    public static Retrofit retrofit;

    public static ApiClient getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new ApiClient();
            }
            lock.unlock();
        }
        return instance;
    }

    public ApiService getApiService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new JsonLogger());
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.HEADERS;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.setLevel(level);
        // 日志不记请求体（含密码）与 token
        loggingInterceptor.redactHeader("Authorization");

        // 统一设置 Content-Type 请求头
        Interceptor authInterceptor = chain -> {
            Request originalRequest = chain.request();

            Request.Builder builder = originalRequest.newBuilder();
            builder.header("Content-Type", "application/json");
            builder.method(originalRequest.method(), originalRequest.body());

            return chain.proceed(builder.build());
        };

        // 打开关闭日志、超时设置
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        // The logger is a network interceptor and the header interceptor an application
        // interceptor, so a request passes the header interceptor first and is logged later, as it
        // is sent.
        clientBuilder.addNetworkInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(authInterceptor);
        OkHttpClient client = clientBuilder.build();

        // retrofit
        String baseUrl = System.getProperty("lutu.api.url", "http://api.service.example/");
        // baseUrl comes from the lutu.api.url system property, or from the default when that
        // property is unset.
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        Objects.requireNonNull(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        Gson gson = new Gson();
        // RxJava2CallAdapterFactory.create() runs each call on the thread that subscribes, so
        // callers choose the scheduler.
        retrofit = new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new GsonConverterFactory(gson))
                .build();

        Class<?> service = ApiService.class;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the service interface and all its superinterfaces breadth-first and rejects any
        // that declares type parameters, since a generic interface cannot be turned into a
        // Retrofit proxy.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        // create returns a dynamic proxy that turns each ApiService method call into an
        // Observable-wrapped HTTP request.
        return (ApiService) retrofit.create(service);
    }
}
