/*
 * Dagger factory for WebNavigation. It holds four providers and, on each get, pulls one instance
 * from every provider and passes them to the WebNavigation constructor. The static create and
 * newInstance let generated component code build the factory, or the navigation object directly,
 * without going through an instance.
 */
package app.web.navigation;

import android.content.pm.PackageManager;

import app.logging.api.EventLogger;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import webnavigation.WebNavigation;
import javax.inject.Provider;

public final class AppInfoFactory implements Factory<WebNavigation> {
    private final Provider<EventLogger> eventLogHelperProvider;
    private final Provider<RemoteConfig2> remoteConfigProvider;
    private final Provider<ServerRepository> serverConfigProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public AppInfoFactory(
            Provider<EventLogger> eventLogHelperProvider,
            Provider<RemoteConfig2> remoteConfigProvider,
            Provider<ServerRepository> serverConfigProvider,
            Provider<PackageManager> packageManagerProvider)
    {
        this.eventLogHelperProvider = eventLogHelperProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.serverConfigProvider = serverConfigProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public static AppInfoFactory create(
            Provider<EventLogger> eventLogHelperProvider,
            Provider<RemoteConfig2> remoteConfigProvider,
            Provider<ServerRepository> serverConfigProvider,
            Provider<PackageManager> packageManagerProvider)
    {
        return new AppInfoFactory(eventLogHelperProvider, remoteConfigProvider, serverConfigProvider, packageManagerProvider);
    }

    /**
     * Argument order here must match the WebNavigation constructor, since all four parameters are
     * passed straight through in this order.
     */
    public static WebNavigation newInstance(
            EventLogger eventLogHelper,
            RemoteConfig2 remoteConfig,
            ServerRepository serverConfigRepository,
            PackageManager packageManager)
    {
        return new WebNavigation(eventLogHelper, remoteConfig, serverConfigRepository, packageManager);
    }

    /**
     * Builds a new WebNavigation on every call; whether the four dependencies are shared across
     * calls depends on how each provider is scoped.
     */
    @Override
    public WebNavigation get() {
        return newInstance(eventLogHelperProvider.get(), remoteConfigProvider.get(), serverConfigProvider.get(), packageManagerProvider.get());
    }
}
