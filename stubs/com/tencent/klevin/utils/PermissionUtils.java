/*
 * Stand-in for the Klevin ad SDK's PermissionUtils (not served): whether the app holds a permission.
 */
package com.tencent.klevin.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
