/* Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), which no registry here serves. */
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

/** The fragment lifecycle calls that the SDK's build plugin adds; no view-screen events are made here. */
public class FragmentTrackHelper {

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle bundle) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
