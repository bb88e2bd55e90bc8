/*
 * Static setter that assigns the protected analytics field of a BookContentActivity.
 */
package cz.pridador.reader.activity.reader;

import app.analytics2.AnalyticsTracker;

public final class BookContentAnalyticsInjector {

    public static void injectAnalytics(BookContentActivity target, AnalyticsTracker value) {
        target.analytics = value;
    }

}
