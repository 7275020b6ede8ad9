// Stand-in for the analytics service, which is not rebuilt here: registering the user is a no-op.
package com.obmebex.app.analytics;

public class AnalyticsHolder {
    public static void registerUser() {
    }
}
