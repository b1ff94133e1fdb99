package com.prilatec.libs.android;

import com.prilatec.libs.utils.App;

import java.util.Map;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static volatile CustomExceptionHandler customExceptionHandler;

    public static CustomExceptionHandler getInstance() {
        if (customExceptionHandler == null) {
            synchronized (CustomExceptionHandler.class) {
                if (customExceptionHandler == null) {
                    customExceptionHandler = new CustomExceptionHandler();
                }
            }
        }
        return customExceptionHandler;
    }

    private final Thread.UncaughtExceptionHandler defaultExceptionHandler;

    public CustomExceptionHandler() {
        //获取默认的UncaughtException处理器
        this.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        App.est(e);
        Map<String, Object> params = App.buildParams();
        params.put("title", "App");
        params.put("text", e.toString());
        params.put("stack", App.exceptionGetFullStackTrace(e));
        App.posts("/api/app_exception/add", params, msg -> {
            msg.isFail();
        });
        defaultExceptionHandler.uncaughtException(t, e);
    }
}
