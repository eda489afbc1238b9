package clean.booster.speed.memory.utility;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Clock and date texts of the charging screen.
 */
public class TimeFormatter {

    /**
     * "HH:mm" when the system uses 24 hours, else "h:mm a" (e.g. "9:05 PM").
     */
    public static String formatTime(Date date, Context context) {
        String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }

    /**
     * The weekday in the context's language, e.g. "Monday".
     */
    public static String formatDay(Date date, Context context) {
        return new SimpleDateFormat("EEEE", context.getResources().getConfiguration().locale).format(date);
    }

    public static int getSeconds(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.SECOND);
    }
}
