/* Stand-in for ToBid's error codes, reported to the app's listeners and used by the custom adapters. */
package com.velrilio.sdk;

public enum WindMillError {
    ERROR_AD_LOAD(600100, "ad load failed: placementId is empty"),
    ERROR_AD_PLAY(600101, "ad play failed: no ad is ready"),
    ERROR_AD_ADAPTER_LOAD(600200, "adapter load failed"),
    ERROR_AD_ADAPTER_PLAY(600201, "adapter play failed");

    private final int errorCode;
    private String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + errorCode + ", message=" + message + "}";
    }
}
