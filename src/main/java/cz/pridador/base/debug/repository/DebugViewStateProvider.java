package cz.pridador.base.debug.repository;

import settings.SettingsStore;

import hu.f_2;
import wu.a_2;

public final class DebugViewStateProvider implements f_2<FeatureFlagPersistenceImpl> {
  private final a_2<SettingsStore.SettingsFactory> viewStateProvider;

  public DebugViewStateProvider(a_2<SettingsStore.SettingsFactory> viewStateProvider) {
    this.viewStateProvider = viewStateProvider;
  }

  /**
   * Passes the SettingsStore factory rather than a store, so FeatureFlagPersistenceImpl receives
   * the factory; a new instance is built per get().
   */
  @Override
  public FeatureFlagPersistenceImpl get() {
    return newInstance(viewStateProvider.get());
  }

  public static DebugViewStateProvider create(a_2<SettingsStore.SettingsFactory> viewStateProvider) {
    return new DebugViewStateProvider(viewStateProvider);
  }

  public static FeatureFlagPersistenceImpl newInstance(SettingsStore.SettingsFactory viewStateFactory) {
    return new FeatureFlagPersistenceImpl(viewStateFactory);
  }
}
