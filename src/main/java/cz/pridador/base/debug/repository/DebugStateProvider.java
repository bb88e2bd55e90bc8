package cz.pridador.base.debug.repository;

import hu.f_2;
import wu.a_2;

public final class DebugStateProvider implements f_2<FeatureFlagRepositoryImpl> {
  private final a_2<FeatureFlagPersistence> stateProvider;

  public DebugStateProvider(a_2<FeatureFlagPersistence> stateProvider) {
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

  public static DebugStateProvider create(a_2<FeatureFlagPersistence> stateProvider) {
    return new DebugStateProvider(stateProvider);
  }

  public static FeatureFlagRepositoryImpl newInstance(FeatureFlagPersistence statePersistence) {
    return new FeatureFlagRepositoryImpl(statePersistence);
  }
}
