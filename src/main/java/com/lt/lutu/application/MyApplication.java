package com.lt.lutu.application;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import app.common.AppUtils;
import app.common.LogFilter;
import app.common.LogPrinter;
import app.common.bus.EventBusHelper;
import app.common.image.ImageLoaderSingleton;
import app.common.image.RequestHolder;
import f.h.a.e_2;
import f.h.a.g_2;
import f.i.a.d.b;
import f.i.a.d.l_2;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static l_2 logger;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize only in the main process
        if (!AppUtils.getCurrentProcessName(this).equals(getPackageName())) {
            return;
        }
        instance = this;
        initLogs2();
        initPicassoNeedParams();
        initRegisterEventBus();
        initBugLy();
    }

    private void initLogs2() {
        b.a configBuilder = new b.a();
        b config = new b(configBuilder, null);
        MyApplication.logger = new l_2(config);
        g_2.b formatBuilder = new g_2.b(null);
        formatBuilder.c = false;
        formatBuilder.a = 3;
        formatBuilder.b = 7;
        formatBuilder.e = "LoggerInfo";
        formatBuilder.d = new LogPrinter();
        g_2 loggerConfig = new g_2(formatBuilder, null);
        e_2.a.b.add(new LogFilter(loggerConfig, false));
    }

    private void initPicassoNeedParams() {
        ImageLoaderSingleton.getInstance();
        ImageLoaderSingleton.requestHolder = new RequestHolder();
    }

    private void initRegisterEventBus() {
        EventBusHelper.registerIndex();
    }

    private void initBugLy() {
        CrashReport.UserStrategy cs = new CrashReport.UserStrategy(instance);
        cs.setUploadProcess(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
