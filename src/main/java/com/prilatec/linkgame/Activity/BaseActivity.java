/*
 * Base Activity whose getActivity returns this instance as a plain Activity.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;

/**
 * 界面基类
 */
public class BaseActivity extends Activity {

    public Activity getActivity() {
        return this;
    }
}
