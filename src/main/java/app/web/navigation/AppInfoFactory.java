package app.web.navigation;

import android.content.pm.PackageManager;

import app.logging.api.EventLogger;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import hu.f_2;
import wu.a_2;

/**
 * Each get() builds a new WebNavigation and asks all four providers for fresh values every time.
 * No instance is kept.
 */
public final class AppInfoFactory implements f_2<WebNavigation> {
    private final a_2<EventLogger> appProvider;
    private final a_2<RemoteConfig2> configProvider;
    private final a_2<ServerRepository> serverConfigProvider;
    private final a_2<PackageManager> packageManagerProvider;

    public AppInfoFactory(
            a_2<EventLogger> appProvider,
            a_2<RemoteConfig2> configProvider,
            a_2<ServerRepository> serverConfigProvider,
            a_2<PackageManager> packageManagerProvider)
    {
        this.appProvider = appProvider;
        this.configProvider = configProvider;
        this.serverConfigProvider = serverConfigProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public static AppInfoFactory create(
            a_2<EventLogger> appProvider,
            a_2<RemoteConfig2> configProvider,
            a_2<ServerRepository> serverConfigProvider,
            a_2<PackageManager> packageManagerProvider)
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
