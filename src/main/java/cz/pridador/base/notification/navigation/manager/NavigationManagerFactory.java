/*
 * Produces NotificationAnalyticsManager objects from a FormService and an AnalyticsTracker. Both
 * are held as Providers and resolved on each get(), and every call builds a new manager, so
 * nothing is cached here.
 */
package cz.pridador.base.notification.navigation.manager;

import app.analytics2.AnalyticsTracker;
import formapi.FormService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationManagerFactory implements Factory<NotificationAnalyticsManager> {
    private final Provider<FormService> formServiceProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public NavigationManagerFactory(Provider<FormService> formServiceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.formServiceProvider = formServiceProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static NavigationManagerFactory create(Provider<FormService> formServiceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new NavigationManagerFactory(formServiceProvider, analyticsTrackerProvider);
    }

    public static NotificationAnalyticsManager newInstance(FormService formService, AnalyticsTracker analyticsTracker) {
        return new NotificationAnalyticsManager(formService, analyticsTracker);
    }

    @Override
    public NotificationAnalyticsManager get() {
        // FormService is resolved before AnalyticsTracker because Java evaluates arguments left to
        // right.
        return newInstance(this.formServiceProvider.get(), this.analyticsTrackerProvider.get());
    }
}
