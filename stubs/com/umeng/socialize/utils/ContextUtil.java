// Stand-in for Umeng share (com.umeng.socialize.utils.ContextUtil), which no registry here serves.
package com.umeng.socialize.utils;

import com.blankj.utilcode.util.Utils;

public class ContextUtil {
    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
