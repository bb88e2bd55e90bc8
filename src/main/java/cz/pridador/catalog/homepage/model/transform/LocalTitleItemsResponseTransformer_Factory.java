/*
 * Supplies Dagger with LocalTitleItemsResponseTransformer objects built from a
 * NavigationActionResolver, a Settings.Factory and a RemoteConfig. The instance form keeps three
 * providers and resolves all of them on every get(). The static newInstance does the construction
 * itself, so code that already holds the three values can build a transformer without any
 * providers.
 */
package cz.pridador.catalog.homepage.model.transform;

import cz.pridador.base.config.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.navigation.resolve.NavigationActionResolver;

import com.russhwolf.settings.Settings;

public final class LocalTitleItemsResponseTransformer_Factory implements Factory<LocalTitleItemsResponseTransformer> {
  private final Provider<NavigationActionResolver> actionNavigationRouterProvider;

  private final Provider<Settings.Factory> settingsFactoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public LocalTitleItemsResponseTransformer_Factory(
      Provider<NavigationActionResolver> actionNavigationRouterProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.actionNavigationRouterProvider = actionNavigationRouterProvider;
    this.settingsFactoryProvider = settingsFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public LocalTitleItemsResponseTransformer get() {
    // Each call resolves the three providers in constructor order and returns a brand new
    // transformer. Nothing is cached here, so any sharing of one instance has to come from the
    // providers or a scope outside this class.
    return newInstance(actionNavigationRouterProvider.get(), settingsFactoryProvider.get(), remoteConfigProvider.get());
  }

  public static LocalTitleItemsResponseTransformer_Factory create(
      Provider<NavigationActionResolver> actionNavigationRouterProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new LocalTitleItemsResponseTransformer_Factory(actionNavigationRouterProvider, settingsFactoryProvider, remoteConfigProvider);
  }

  public static LocalTitleItemsResponseTransformer newInstance(
      NavigationActionResolver actionNavigationRouter, Settings.Factory settingsFactory,
      RemoteConfig remoteConfig) {
    return new LocalTitleItemsResponseTransformer(actionNavigationRouter, settingsFactory, remoteConfig);
  }
}
