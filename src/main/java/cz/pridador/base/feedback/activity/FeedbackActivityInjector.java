/*
 * Fills two fields of a ShakeFeedbackDelegate, a toggle and a feedback navigation, through
 * separate static methods. The two methods touch different fields, so they can run in either
 * order, and each simply overwrites its field.
 */
package cz.pridador.base.feedback.activity;

import app.feedback.FeedbackNavigation;
import app.settings2.ObservableToggle;

public final class FeedbackActivityInjector {
    public static void injectFeedbackToggle(ShakeFeedbackDelegate shakeFeedbackDelegate, ObservableToggle observableToggle) {
        shakeFeedbackDelegate.feedbackToggle = observableToggle;
    }

    public static void injectFeedbackNavigationRouter(ShakeFeedbackDelegate shakeFeedbackDelegate, FeedbackNavigation feedbackNavigation) {
        shakeFeedbackDelegate.feedbackNavigationRouter = feedbackNavigation;
    }
}
