/*
 * Supplies AppSettingsStore for Dagger from the held AppSettingsModule, calling its
 * bindAppSettingsRepository method on every get.
 */
package cz.pridador.base.app.di;

import app.settings4.AppSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsRepositoryFactory implements Factory<AppSettingsStore> {
  private final AppSettingsModule module;

  public AppSettingsRepositoryFactory(AppSettingsModule module) {
    this.module = module;
  }

  @Override
  public AppSettingsStore get() {
    return provideAppSettingsRepository(module);
  }

  public static AppSettingsRepositoryFactory create(AppSettingsModule module) {
    return new AppSettingsRepositoryFactory(module);
  }

  public static AppSettingsStore provideAppSettingsRepository(AppSettingsModule instance) {
    // This goes through the module's bind-named method, and a null result throws rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.bindAppSettingsRepository());
  }
}
