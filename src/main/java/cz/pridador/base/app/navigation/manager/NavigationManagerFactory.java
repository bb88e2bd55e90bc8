/*
 * Builds an AppManager for Dagger from an AppConfig, an AppInfo, a ContentResolver provider and a
 * Settings.Factory. On each get, three providers are resolved to values at once, while the
 * ContentResolver provider is handed on unresolved. AppManager therefore receives the provider and
 * can fetch the resolver later or more than once.
 */
package cz.pridador.base.app.navigation.manager;

import com.russhwolf.settings.Settings;

import android.content.ContentResolver;


import cz.pridador.base.app.repository.AppConfig;
import cz.pridador.base.app.repository.AppInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationManagerFactory implements Factory<AppManager> {
  private final Provider<AppConfig> repositoryProvider;

  private final Provider<AppInfo> appRepositoryProvider;

  /**
   * Kept as a provider and never resolved in this class, and newInstance takes it as is.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Settings.Factory> settingsDelegateProvider;

  public NavigationManagerFactory(Provider<AppConfig> repositoryProvider,
      Provider<AppInfo> appRepositoryProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<Settings.Factory> settingsDelegateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.settingsDelegateProvider = settingsDelegateProvider;
  }

  @Override
  public AppManager get() {
    // Arguments follow the order newInstance declares, and the config, info and settings values
    // are fetched in that order before construction.
    return newInstance(repositoryProvider.get(), appRepositoryProvider.get(), contentResolverProvider, settingsDelegateProvider.get());
  }

  public static NavigationManagerFactory create(Provider<AppConfig> repositoryProvider,
      Provider<AppInfo> appRepositoryProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<Settings.Factory> settingsDelegateProvider) {
    return new NavigationManagerFactory(repositoryProvider, appRepositoryProvider, contentResolverProvider, settingsDelegateProvider);
  }

  /**
   * Callers outside Dagger must supply a Provider for the content resolver, not a resolved
   * instance.
   */
  public static AppManager newInstance(AppConfig repository, AppInfo appRepository, Provider<ContentResolver> contentResolver, Settings.Factory settingsDelegate) {
    return new AppManager(repository, appRepository, contentResolver, settingsDelegate);
  }
}
