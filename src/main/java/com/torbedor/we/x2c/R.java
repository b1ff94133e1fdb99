package com.torbedor.we.x2c;

/**
 * 自动生成的xml对应R类
 */
public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0e0036;

        private string() {
        }
    }
}
