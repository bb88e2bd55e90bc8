/*
 * Builds a FeatureFlagRepositoryImpl on top of a FeatureFlagPersistence taken from a Provider.
 * create stores the Provider, and get() resolves it and passes the persistence to newInstance.
 */
package cz.pridador.base.debug.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugStateProvider implements Factory<FeatureFlagRepositoryImpl> {
  private final Provider<FeatureFlagPersistence> featureFlagPersistenceProvider;

  public DebugStateProvider(Provider<FeatureFlagPersistence> featureFlagPersistenceProvider) {
    this.featureFlagPersistenceProvider = featureFlagPersistenceProvider;
  }

  @Override
  public FeatureFlagRepositoryImpl get() {
    // Each call yields a new repository; the persistence is whatever instance the Provider returns
    // at that moment.
    return newInstance(featureFlagPersistenceProvider.get());
  }

  public static DebugStateProvider create(Provider<FeatureFlagPersistence> featureFlagPersistenceProvider) {
    return new DebugStateProvider(featureFlagPersistenceProvider);
  }

  public static FeatureFlagRepositoryImpl newInstance(FeatureFlagPersistence featureFlagPersistence) {
    return new FeatureFlagRepositoryImpl(featureFlagPersistence);
  }
}
