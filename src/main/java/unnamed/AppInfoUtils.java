/*
 * Reports the app's distribution channel and whether the app is ready, both through the shared
 * AppChannelHelper singleton. The readiness check first reaches the running Application by
 * reflection and only then asks the helper.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppInfoUtils
{
    /**
     * Looked up on the first call and reused afterwards.
     */
    private static Method currentAppMethod;

    public static String getAppChannel(Context context)
    {
        AppChannelHelper helper = AppChannelHelper.getInstance();
        // Passes the application context rather than the caller's context, with the helper's own
        // defaultChannel field as the second argument.
        return helper.getChannel(context.getApplicationContext(), helper.defaultChannel);
    }

    public static final boolean isApplicationReady()
    {
        Context context = null;
        try
        {
            // Any lookup or invoke failure is swallowed and leaves context null, so the method
            // returns false.
            if (currentAppMethod == null)
            {
                Class<?> atClass = Class.forName("android.app.ActivityThread");
                currentAppMethod = atClass.getMethod("currentApplication");
                currentAppMethod.setAccessible(true);
            }
            context = (Context) currentAppMethod.invoke(null);
        }
        catch (Exception e)
        {
        }
        if (context == null)
        {
            return false;
        }
        return AppChannelHelper.getInstance().checkReady(context, false);
    }
}
