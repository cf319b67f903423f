/* Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), which no registry here serves. */
package com.sensorsdata.analytics.android.sdk;

/** A screen that names itself for the view-screen events. */
public interface ScreenAutoTracker {
    String getScreenUrl();
}
