/*
 * Formats epoch-millisecond times with SimpleDateFormat instances cached by pattern, each held in
 * a ThreadLocal so every thread gets its own instance. formatTime uses DEFAULT_PATTERN when the
 * given pattern is empty, asks getFormat for the calling thread's instance, and returns an empty
 * string on any failure.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils
{

    public static String formatTime(long timeMillis, String format)
    {
        SimpleDateFormat dateFormat = getFormat(
            TextUtils.isEmpty(
                format
            ) ? DEFAULT_PATTERN : format, Locale.getDefault()
        );
        // getFormat returns null when SimpleDateFormat rejects the pattern, for example an unknown
        // pattern letter.
        if (dateFormat == null)
        {
            for (int i = 0; i < 10; i++)
            {
            }
            return "";
        }
        String result = "";
        try
        {
            // format(Object) receives a boxed Long, which it accepts as epoch millis; an
            // IllegalArgumentException leaves result as "".
            result = dateFormat.format(timeMillis);
        }
        catch (IllegalArgumentException ignored)
        {
        }
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }


    /**
     * Keyed by pattern only, so a ThreadLocal keeps the locale it was created with for later
     * callers. The plain HashMap is only touched inside the synchronized getFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Get SimpleDateFormat from cache
     *
     * @param pattern
     *            To create if not exist
     * @return the format, or null if the pattern is invalid
     */
    private static synchronized SimpleDateFormat getFormat(
        final String pattern, final Locale locale
    )
    {
        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern);
        if (tl == null)
        {
            tl = new ThreadLocal<SimpleDateFormat>()
            {
                @Override
                protected SimpleDateFormat initialValue()
                {
                    SimpleDateFormat format = null;
                    try
                    {
                        // A null locale falls back to the default locale. A constructor failure is
                        // caught and yields null.
                        format = locale == null
                               ? new SimpleDateFormat(
                            pattern, Locale.getDefault()
                        )
                               : new SimpleDateFormat(
                                   pattern,
                                   locale
                               );
                    }
                    catch (Exception ignored)
                    {
                    }
                    return format;
                }
            };
            // The ThreadLocal is cached only when its first instance builds, so an invalid pattern
            // is never stored and is retried on each call. This get also creates the current
            // thread's instance.
            if (tl.get() != null)
            {
                formatCache.put(
                    pattern,
                    tl
                );
            }
        }
        SimpleDateFormat result = tl.get();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public static final String DATE_FORMAT_DEFAULT = StringDecoder.decrypt("");
    public static final String DEFAULT_PATTERN = StringDecoder.decrypt("");

}
