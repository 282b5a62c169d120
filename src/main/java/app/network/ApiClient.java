package app.network;

import f.f.b.j_2;

import j.b0;
import j.e0;
import j.x;
import j.y;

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

import m.d0;
import m.h0;
import m.i0;
import m.l_2;
import m.m_2;
import m.z;

public class ApiClient {

    public static ApiClient instance;
    public static Lock lock = new ReentrantLock();

    public static i0 retrofit;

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

    public ApiService createApiService() {
        j.o0.b logngInterceptor = new j.o0.b(new JsonLogger());
        j.o0.b.a level = j.o0.b.a.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logngInterceptor.c = level;

        // 统一设置 Content-Type 请求头
        y authInterceptor = chain -> {
            e0 originalRequest = chain.a();

            e0.a builder = new e0.a(originalRequest);
            builder.b("Content-Type", "application/json");
            builder.a(originalRequest.c, originalRequest.e);

            return chain.a(builder.a());
        };

        // 打开关闭日志、超时设置
        b0.a clientBuilder = new b0.a();
        clientBuilder.a(30L, TimeUnit.SECONDS);
        clientBuilder.d.add(logngInterceptor);
        clientBuilder.c.add(authInterceptor);
        b0 client = new b0(clientBuilder);

        // retrofit
        d0 platform = d0.b;
        List<l_2.a> converterFactories = new ArrayList<>();
        List<m.e_2.a> adapterFactories = new ArrayList<>();
        String baseUrl = "http://api.service.example/";
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        x httpUrl = x.l.b(baseUrl);
        Objects.requireNonNull(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        j.f_2.a callFactory = Objects.requireNonNull((j.f_2.a) Objects.requireNonNull(client, "client == null"), "factory == null");
        adapterFactories.add((m.e_2.a) Objects.requireNonNull(new m.n0.a.h_2(null, false), "factory == null"));
        j_2 gson = new j_2();
        converterFactories.add((l_2.a) Objects.requireNonNull(new GsonConverterFactory(gson), "factory == null"));
        if (callFactory == null) {
            callFactory = new b0(new b0.a());
        }
        Executor callbackExecutor = platform.a();
        List<m.e_2.a> callAdapterFactories = new ArrayList<>(adapterFactories);
        m_2 defaultCallAdapterFactory = new m_2(callbackExecutor);
        callAdapterFactories.addAll(platform.a
                ? Arrays.asList(new m.e_2.a[]{m.i_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));

        List<l_2.a> converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        converterFactories2.add(new m.c_2());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.a ? Collections.singletonList(z.a) : Collections.emptyList());
        i0 retrofitTmp = new i0(callFactory, httpUrl, Collections.unmodifiableList(converterFactories2),
                Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
        retrofit = retrofitTmp;

        Class<?> service = ApiService.class;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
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
        if (retrofitTmp.f) {
            d0 platformTmp = d0.b;
            for (Method method : service.getDeclaredMethods()) {
                if (!(platformTmp.a && method.isDefault())) {
                    if (!Modifier.isStatic(method.getModifiers())) { retrofitTmp.a(method); }
                }
            }
        }
        return (ApiService) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new h0(retrofitTmp, service));
    }
}
