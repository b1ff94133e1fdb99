/*
 * Builds the failure activity's view by handing the context to a layout class's createView.
 */
package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

import com.torbedor.we.x2c.layouts.X2C0_Activity_Failure;

/**
 * X2C解析工具自动生成类
 */
public class X2C0_activity_failure implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        return new X2C0_Activity_Failure().createView(ctx);
    }
}
