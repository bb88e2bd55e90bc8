package cz.pridador.base.feedback.activity;

import app.feedback.FeedbackNavigation;
import app.settings2.ObservableToggle;

public final class FeedbackActivityInjector {
    /**
     * Method names do not match their targets. injectSink sets feedbackApiProvider to the toggle,
     * and injectLogger sets feedbackNavigationRouter.
     */
    public static void injectSink(ShakeFeedbackDelegate shakeFeedbackDelegate, ObservableToggle observableToggle) {
        shakeFeedbackDelegate.feedbackToggle = observableToggle;
    }

    public static void injectLogger(ShakeFeedbackDelegate shakeFeedbackDelegate, FeedbackNavigation feedbackNavigation) {
        shakeFeedbackDelegate.feedbackNavigationRouter = feedbackNavigation;
    }
}
