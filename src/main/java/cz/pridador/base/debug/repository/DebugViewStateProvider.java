package cz.pridador.base.debug.repository;

import settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugViewStateProvider implements Factory<FeatureFlagPersistenceImpl> {
  private final Provider<SettingsStore.SettingsFactory> viewStateProvider;

  public DebugViewStateProvider(Provider<SettingsStore.SettingsFactory> viewStateProvider) {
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

  public static DebugViewStateProvider create(Provider<SettingsStore.SettingsFactory> viewStateProvider) {
    return new DebugViewStateProvider(viewStateProvider);
  }

  public static FeatureFlagPersistenceImpl newInstance(SettingsStore.SettingsFactory viewStateFactory) {
    return new FeatureFlagPersistenceImpl(viewStateFactory);
  }
}
