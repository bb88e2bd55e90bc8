package cz.pridador.base.notification.navigation.manager;

import app.analytics2.AnalyticsTracker;
import formapi.FormService;
import hu.f_2;
import wu.a_2;

public final class NavigationManagerFactory implements f_2<NotificationAnalyticsManager> {
    private final a_2<FormService> firstProvider;
    private final a_2<AnalyticsTracker> secondProvider;

    public NavigationManagerFactory(a_2<FormService> firstProvider, a_2<AnalyticsTracker> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NavigationManagerFactory create(a_2<FormService> firstProvider, a_2<AnalyticsTracker> secondProvider) {
        return new NavigationManagerFactory(firstProvider, secondProvider);
    }

    /**
     * The parameter order, FormService then AnalyticsTracker, must match the constructor; get()
     * forwards the providers in the same order.
     */
    public static NotificationAnalyticsManager newInstance(FormService formService, AnalyticsTracker analyticsTracker) {
        return new NotificationAnalyticsManager(formService, analyticsTracker);
    }

    @Override
    public NotificationAnalyticsManager get() {
        // Both providers are resolved on each call, left to right, so each call yields a new
        // manager.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
