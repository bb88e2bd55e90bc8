/*
 * Static setters that assign injected collaborators to the activity's protected fields; the class
 * sits in the same package so it can reach them. Each method only stores the given value and does
 * nothing else.
 */
package cz.pridador.reader.activity.pdf.pspdfkit;

import app.analytics2.AnalyticsTracker;
import app.configuration.ConfigurationProvider;
import app.feedback.FeedbackNavigation;
import app.google.DeviceProvider;
import app.logging.api.EventLogger;

public final class PSPDFKitActivitySetters {

    public static void setAnalytics(PSPDFKitActivity activity, AnalyticsTracker analytics) {
        activity.analytics = analytics;
    }

    public static void setConfiguration(PSPDFKitActivity activity, ConfigurationProvider configuration) {
        activity.configuration = configuration;
    }

    public static void setDevice(PSPDFKitActivity activity, DeviceProvider device) {
        activity.device = device;
    }

    public static void setLogger(PSPDFKitActivity activity, EventLogger logger) {
        activity.logger = logger;
    }

    public static void setFeedbackService(PSPDFKitActivity activity, FeedbackNavigation feedbackService) {
        activity.feedbackService = feedbackService;
    }
}
