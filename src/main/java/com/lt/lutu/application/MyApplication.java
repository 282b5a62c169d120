/*
 * Sets up shared services once when the app starts in its main process: a Qiniu upload manager, a
 * pretty-format logger, the image loader, the event bus index and crash reporting. The instance
 * and upload manager are static fields, so other code can only use them after onCreate has
 * finished in the main process.
 */
package com.lt.lutu.application;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import app.common.AppUtils;
import app.common.LogFilter;
import app.common.LogPrinter;
import app.common.bus.EventBusHelper;
import app.common.image.ImageLoaderSingleton;
import app.common.image.RequestHolder;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static UploadManager uploadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize only in the main process
        if (!AppUtils.getCurrentProcessName(this).equals(getPackageName())) {
            // In any other process both static fields stay null, so code running there must not
            // read them.
            return;
        }
        // Set before the init calls because initBugLy reads instance.
        instance = this;
        initUploadManagerAndLogger();
        initImageLoader();
        initRegisterEventBus();
        initBugLy();
    }

    private void initUploadManagerAndLogger() {
        Configuration.Builder configBuilder = new Configuration.Builder();
        // 设置 lutu.upload.host 时上传到该地址（http）
        String uploadHost = System.getProperty("lutu.upload.host");
        if (uploadHost != null) {
            configBuilder.zone(new FixedZone(new String[]{uploadHost})).useHttps(false);
        }
        // Without the property, the builder keeps its own zone and scheme settings.
        Configuration config = configBuilder.build();
        MyApplication.uploadManager = new UploadManager(config);
        PrettyFormatStrategy.Builder formatBuilder = PrettyFormatStrategy.newBuilder();
        formatBuilder.showThreadInfo(false);
        // Each log entry shows three stack frames, skipping the seven innermost logger frames.
        formatBuilder.methodCount(3);
        formatBuilder.methodOffset(7);
        formatBuilder.tag("LoggerInfo");
        // Formatted output goes to LogPrinter rather than straight to logcat.
        formatBuilder.logStrategy(new LogPrinter());
        PrettyFormatStrategy loggerConfig = formatBuilder.build();
        Logger.addLogAdapter(new LogFilter(loggerConfig, false));
    }

    private void initImageLoader() {
        ImageLoaderSingleton.getInstance();
        ImageLoaderSingleton.requestHolder = new RequestHolder();
    }

    private void initRegisterEventBus() {
        EventBusHelper.registerIndex();
    }

    private void initBugLy() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
        strategy.setUploadProcess(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
