/*
 * Dagger factory for LocaleRepository, where create returns one shared factory from
 * SingletonHolder while every get builds a new LocaleRepository.
 */
package cz.pridador.base.app.repository;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<LocaleRepository> {
  @Override
  public LocaleRepository get() {
    return provideRepository();
  }

  public static RepositoryFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static LocaleRepository provideRepository() {
    return new LocaleRepository();
  }

  private static final class SingletonHolder {
    /**
     * The holder class is initialized only when create first touches it, so the shared instance is
     * made lazily.
     */
    private static final RepositoryFactory INSTANCE = new RepositoryFactory();
  }
}
