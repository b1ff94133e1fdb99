/*
 * Stores the application instance in a static field so any code can get a Context. When the
 * application is created, it installs CustomExceptionHandler as the default handler for uncaught
 * exceptions.
 */
package com.prilatec.libs.android;

import android.app.Application;
import android.content.Context;

public class CustomApplication extends android.app.Application {
    public static Context sContext;

    /**
     * Throws instead of returning null if no instance has been constructed yet.
     */
    public static Context getContext() {
        if(sContext==null){
            throw new RuntimeException("Application context is null");
        }
        return sContext;
    }

    public CustomApplication() {
        super();
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(sContext==null){
            sContext = this;
        }
        Thread.setDefaultUncaughtExceptionHandler(CustomExceptionHandler.getInstance());
    }
}
