/*
 * Builds activity PendingIntents for the widget: one for the app's launch activity and one for a
 * named activity class in this package. Both set FLAG_ACTIVITY_NEW_TASK, take a request code from
 * the widget type, and wrap PendingIntent.getActivity between two SensorsData hook calls.
 * FLAG_UPDATE_CURRENT makes a later call with the same request code update the existing
 * PendingIntent instead of creating a second one. Android 12 and later require a mutability flag,
 * hence FLAG_IMMUTABLE.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * With SOURCE retention the annotation exists only for source tools, so at run time any
     * string, null included, is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }


    static PendingIntent getLaunchPendingIntent(Context context, @IntentType String intentType) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        // setFlags replaces whatever flags the launch intent already carried instead of adding to
        // them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringDecoder.decode(""));
        int reqCode = getRequestCode(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent intent1 = PendingIntent.getActivity(context, reqCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(intent1, context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return intent1;
    }

    static PendingIntent getComponentPendingIntent(Context context,
                                                   @IntentType String intentType,
                                                   String className) {
        Intent activityIntent = new Intent();
        // The ComponentName pairs this app's package with className, so the class must be an
        // activity of this app.
        activityIntent.setComponent(new ComponentName(context, className));
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int reqCode = getRequestCode(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, reqCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent intent = PendingIntent.getActivity(context, reqCode,
                activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(intent, context, reqCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return intent;
    }

    /**
     * Returns 2 when intentType equals the comparison string and 3 for any other value; null also
     * gives 3, since equals returns false for null. Separate codes keep the two types'
     * PendingIntents apart, so FLAG_UPDATE_CURRENT on one does not overwrite the other.
     */
    private static int getRequestCode(String intentType) {
        return StringDecoder.decode("").equals(intentType) ? 2 : 3;
    }
}
