package app.web.navigation;

import android.content.pm.PackageManager;

import app.logging.api.EventLogger;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import webnavigation.WebNavigation;
import javax.inject.Provider;

/**
 * Each get() builds a new WebNavigation and asks all four providers for fresh values every time.
 * No instance is kept.
 */
public final class AppInfoFactory implements Factory<WebNavigation> {
    private final Provider<EventLogger> appProvider;
    private final Provider<RemoteConfig2> configProvider;
    private final Provider<ServerRepository> serverConfigProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public AppInfoFactory(
            Provider<EventLogger> appProvider,
            Provider<RemoteConfig2> configProvider,
            Provider<ServerRepository> serverConfigProvider,
            Provider<PackageManager> packageManagerProvider)
    {
        this.appProvider = appProvider;
        this.configProvider = configProvider;
        this.serverConfigProvider = serverConfigProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public static AppInfoFactory create(
            Provider<EventLogger> appProvider,
            Provider<RemoteConfig2> configProvider,
            Provider<ServerRepository> serverConfigProvider,
            Provider<PackageManager> packageManagerProvider)
    {
        return new AppInfoFactory(appProvider, configProvider, serverConfigProvider, packageManagerProvider);
    }

    /**
     * Lets callers build a WebNavigation from ready values without going through the providers.
     */
    public static WebNavigation newInstance(
            EventLogger appAppInfo,
            RemoteConfig2 config,
            ServerRepository serverConfigRepository,
            PackageManager packageManager)
    {
        return new WebNavigation(appAppInfo, config, serverConfigRepository, packageManager);
    }

    @Override
    public WebNavigation get() {
        // All four types differ, so passing these in the wrong order would not compile.
        return newInstance(appProvider.get(), configProvider.get(), serverConfigProvider.get(), packageManagerProvider.get());
    }
}
