package cz.pridador.base.debug.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugStateProvider implements Factory<FeatureFlagRepositoryImpl> {
  private final Provider<FeatureFlagPersistence> stateProvider;

  public DebugStateProvider(Provider<FeatureFlagPersistence> stateProvider) {
    this.stateProvider = stateProvider;
  }

  /**
   * Each get() resolves the persistence and wraps it in a new FeatureFlagRepositoryImpl, so no
   * repository instance is shared.
   */
  @Override
  public FeatureFlagRepositoryImpl get() {
    return newInstance(stateProvider.get());
  }

  public static DebugStateProvider create(Provider<FeatureFlagPersistence> stateProvider) {
    return new DebugStateProvider(stateProvider);
  }

  public static FeatureFlagRepositoryImpl newInstance(FeatureFlagPersistence statePersistence) {
    return new FeatureFlagRepositoryImpl(statePersistence);
  }
}
