/*
 * Dagger Factory that supplies a LocalTitleSettingsSource. It resolves a SettingsProvider for
 * LocalTitleSettings and passes it to HomepageModule.provideLocalTitleSettingsRepository, turning
 * a null result into a NullPointerException.
 */
package cz.pridador.catalog.homepage.di;

import cz.pridador.catalog.homepage.model.data.LocalTitleSettings;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalTitleSettingsRepositoryFactory implements Factory<LocalTitleSettingsSource> {
  private final Provider<SettingsProvider<LocalTitleSettings>> settingsProvider;

  public LocalTitleSettingsRepositoryFactory(Provider<SettingsProvider<LocalTitleSettings>> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static LocalTitleSettingsRepositoryFactory create(
      Provider<SettingsProvider<LocalTitleSettings>> settingsProvider) {
    return new LocalTitleSettingsRepositoryFactory(settingsProvider);
  }

  public static LocalTitleSettingsSource provide(
      SettingsProvider<LocalTitleSettings> settingsProvider) {
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideLocalTitleSettingsRepository(settingsProvider));
  }

  @Override
  public LocalTitleSettingsSource get() {
    // The SettingsProvider is resolved on every get, so the module is called again each time. Any
    // reuse of the source depends on the scoping around this factory.
    return provide(settingsProvider.get());
  }
}
