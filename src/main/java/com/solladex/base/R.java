package com.solladex.base;

/** 自定义文件，与安卓资源文件一模一样 */
public final class R {
    public static final class string{
        public static final int app_name = 0x7f060032;
        public static final int hour_desc = 0x7f060144;
        public static final int minute_desc = 0x7f060152;
    }
}
