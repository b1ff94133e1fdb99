/*
 * Tracks whether the app has any started activity and tells weakly held listeners when that first
 * becomes true or false again. It counts activity starts and stops once registered as lifecycle
 * callbacks through init or register. Only the 0-to-1 and 1-to-0 transitions flip the foreground
 * flag and fire onForeground or onBackground. The single instance is shared through getInstance.
 */
package com.tencent.klevin.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Guards register so the monitor is attached at most once; a second registration would count
     * every start and stop twice.
     */
    private boolean registered;
    private volatile boolean foreground;
    private ArrayList<WeakReference<ForegroundListener>> listeners = new ArrayList<>();
    /**
     * Number of started but not yet stopped activities, counted only from the moment this object
     * is registered.
     */
    private int activityCount = 0;

    public static AppForegroundMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Does nothing for a null context or when the application context is not an Application.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            register((Application) appContext);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value: A starts (0→1, foreground), B starts (1→2, no
        // event), A stops (2→1), B stops (1→0, background).
        if (activityCount++ == 0) {
            foreground = true;
            ArrayList<WeakReference<ForegroundListener>> clone;
            // Listeners are copied under the lock and called outside it, so a listener may call
            // addListener without disturbing the iteration.
            synchronized (listeners) {
                clone = new ArrayList<>(listeners);
            }
            for (WeakReference<ForegroundListener> ref : clone) {
                if (ref == null) {
                    continue;
                }
                ForegroundListener l = ref.get();
                if (l == null) {
                    continue;
                }
                l.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement fires only when the last started activity stops.
        if (--activityCount == 0) {
            foreground = false;
            ArrayList<WeakReference<ForegroundListener>> clone;
            synchronized (listeners) {
                clone = new ArrayList<>(listeners);
            }
            for (WeakReference<ForegroundListener> ref : clone) {
                if (ref == null) {
                    continue;
                }
                ForegroundListener l = ref.get();
                if (l == null) {
                    continue;
                }
                l.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private AppForegroundMonitor() {
    }

    public void register(Application application) {
        if (registered) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Duplicates are detected by identity against still-live references, and each listener is held
     * weakly so registering does not keep it reachable.
     */
    public void addListener(ForegroundListener listener) {
        synchronized (listeners) {
            for (WeakReference<ForegroundListener> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<>(listener));
        }
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation creates exactly one instance even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
    }
}
