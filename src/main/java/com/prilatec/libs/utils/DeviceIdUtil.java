/*
 * Returns a device id that stays fixed for this install. When the value stored under "device_id"
 * is empty, a random UUID without dashes, 32 hex characters, is generated and saved.
 */
package com.prilatec.libs.utils;

import android.app.Activity;

import java.util.UUID;

/**
 * 设备id: 本次安装的固定标识
 */
public class DeviceIdUtil {

    public static String getDeviceId(Activity activity) {
        String deviceId = App.getStorageSync(activity, "device_id");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            App.setStorageSync(activity, "device_id", deviceId);
        }
        return deviceId;
    }
}
