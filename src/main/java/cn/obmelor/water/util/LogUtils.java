/*
 * Logs at debug level only while Constant.debug is true.
 */
package cn.obmelor.water.util;

import android.util.Log;

import cn.obmelor.water.config.Constant;

public class LogUtils {

    public static void debug(String tag, String msg) {
        if (Constant.debug)
            Log.d(tag, msg);
    }
}
