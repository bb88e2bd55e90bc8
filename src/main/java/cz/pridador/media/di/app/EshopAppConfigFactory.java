/*
 * Supplies AppConfig by calling AppModule.provideEshopAppConfig on the stored module each time
 * get() runs, with no caching and no other dependencies.
 */
package cz.pridador.media.di.app;

import cz.pridador.base.app.repository.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EshopAppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  public EshopAppConfigFactory(AppModule module) {
    this.module = module;
  }

  public static EshopAppConfigFactory create(AppModule module) {
    return new EshopAppConfigFactory(module);
  }

  public static AppConfig provideEshopAppConfig(AppModule instance) {
    // A null from the module method ends in NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideEshopAppConfig());
  }

  @Override
  public AppConfig get() {
    return provideEshopAppConfig(module);
  }
}
