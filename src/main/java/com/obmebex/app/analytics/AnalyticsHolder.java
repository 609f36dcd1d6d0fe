/*
 * Records a user registration only as a debug log line tagged AnalyticsHolder.
 */
package com.obmebex.app.analytics;

import android.util.Log;

/**
 * A plain stand-in for the analytics service, which can't be had here: it only logs the call.
 */
public class AnalyticsHolder {

    public static void registerUser() {
        Log.d("AnalyticsHolder", "registerUser");
    }

}
