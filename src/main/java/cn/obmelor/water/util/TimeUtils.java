package cn.obmelor.water.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Hours from start ("yyyy-MM-dd HH:mm:ss") until now; 0 when start is missing or malformed.
     */
    public static double calculateTime(String start) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(start);
            return (System.currentTimeMillis() - date.getTime()) / 3600000.0;
        } catch (Exception e) {
            return 0;
        }
    }
}
