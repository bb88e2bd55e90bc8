package cz.pridador.base.settings.repository.about;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;

import web.WebNavigationRouter;

import javax.inject.Provider;

/**
 * Builds a new AboutRepository on every get(); nothing here keeps the result, so any sharing must
 * come from whoever wraps this factory.
 */
public final class AboutSettingsRepositoryFactory implements Factory<AboutRepository> {
  private final Provider<WebNavigationRouter> aboutSettingsProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public AboutSettingsRepositoryFactory(
      Provider<WebNavigationRouter> aboutSettingsProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.aboutSettingsProvider = aboutSettingsProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public AboutRepository get() {
    // Both providers are resolved at call time, in the order the AboutRepository constructor takes
    // them: router first, server repository second.
    return newInstance(aboutSettingsProvider.get(), serverConfigProvider.get());
  }

  public static AboutSettingsRepositoryFactory create(
      Provider<WebNavigationRouter> aboutSettingsProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new AboutSettingsRepositoryFactory(aboutSettingsProvider, serverConfigProvider);
  }

  public static AboutRepository newInstance(WebNavigationRouter aboutSettingsProvider,
      ServerRepository serverConfigProvider) {
    return new AboutRepository(aboutSettingsProvider, serverConfigProvider);
  }
}
