/*
 * Dagger factory for SettingsRouter. It keeps providers of the app navigation and of the service
 * controller. Each get reads both providers and passes their values to newInstance, which builds a
 * new router. create only wraps the providers, and nothing is read from them until get runs.
 */
package router;

import app.navigation2.AppNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;
import service.control.ServiceController;

public final class SettingsRouterFactory implements Factory<SettingsRouter> {
    private final Provider<AppNavigation> appNavigationProvider;
    private final Provider<ServiceController> serviceControllerProvider;

    public SettingsRouterFactory(Provider<AppNavigation> appNavigationProvider, Provider<ServiceController> serviceControllerProvider) {
        this.appNavigationProvider = appNavigationProvider;
        this.serviceControllerProvider = serviceControllerProvider;
    }

    @Override
    public SettingsRouter get() {
        // Both providers are read again on each call, so each router gets whatever instances the
        // providers hand out at that moment.
        return newInstance(appNavigationProvider.get(), serviceControllerProvider.get());
    }

    public static SettingsRouterFactory create(Provider<AppNavigation> appNavigationProvider, Provider<ServiceController> serviceControllerProvider) {
        return new SettingsRouterFactory(appNavigationProvider, serviceControllerProvider);
    }

    public static SettingsRouter newInstance(AppNavigation appNavigation, ServiceController serviceController) {
        return new SettingsRouter(appNavigation, serviceController);
    }
}
