/*
 * Supplies a KClassProvider for Dagger by calling provideSystemServiceProvider on the held
 * SystemServiceModule each time get runs.
 */
package cz.pridador.base.app.di;

import app.storage.KClassProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemServiceFactory implements Factory<KClassProvider> {
  private final SystemServiceModule module;

  public SystemServiceFactory(SystemServiceModule module) {
    this.module = module;
  }

  @Override
  public KClassProvider get() {
    return provideSystemService(module);
  }

  public static SystemServiceFactory create(SystemServiceModule module) {
    return new SystemServiceFactory(module);
  }

  public static KClassProvider provideSystemService(SystemServiceModule instance) {
    // A null result from the module throws, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemServiceProvider());
  }
}
