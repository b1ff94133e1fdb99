/*
 * Sends an uncaught exception to the "/api/app_exception/add" endpoint with title, text and stack
 * parameters. It then holds the crashing thread until the report's completion callback runs or the
 * wait times out. Finally it passes the exception on to the handler that was the default when the
 * instance was built.
 */
package com.prilatec.libs.android;

import com.prilatec.libs.utils.App;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static volatile CustomExceptionHandler customExceptionHandler;

    /**
     * Lazy double-checked singleton; the volatile field ensures a thread that sees a non-null
     * reference also sees the fully built instance.
     */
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

    /**
     * Captures whatever default handler exists now, so create the instance before installing it as
     * the default, or it would delegate to itself.
     */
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
        //等待上报完成 (崩溃在主线程时完成回调无法执行, 最多等待 3 秒) 再交给默认处理器结束进程
        CountDownLatch reported = new CountDownLatch(1);
        App.posts("/api/app_exception/add", params, msg -> {
            msg.isFail();
        }, null, reported::countDown);
        try {
            // The timeout result and any interrupt are ignored; delegation happens either way.
            reported.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
        }
        defaultExceptionHandler.uncaughtException(t, e);
    }
}
