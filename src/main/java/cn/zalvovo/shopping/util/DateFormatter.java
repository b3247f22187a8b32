/*
 * Formats Unix seconds as "yyyy年MM月dd日 HH:mm" text in the default time zone, multiplying by 1000
 * because Date takes milliseconds.
 */
package cn.zalvovo.shopping.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    /**
     * 格式：2013年12月13日 13:29
     *
     * @param seconds 秒
     */
    public static String formatTime(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(seconds * 1000));
    }
}
