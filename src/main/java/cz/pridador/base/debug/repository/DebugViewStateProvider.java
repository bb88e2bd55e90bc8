package cz.pridador.base.debug.repository;

import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugViewStateProvider implements Factory<FeatureFlagPersistenceImpl> {
  private final Provider<Settings.Factory> viewStateProvider;

  public DebugViewStateProvider(Provider<Settings.Factory> viewStateProvider) {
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

  public static DebugViewStateProvider create(Provider<Settings.Factory> viewStateProvider) {
    return new DebugViewStateProvider(viewStateProvider);
  }

  public static FeatureFlagPersistenceImpl newInstance(Settings.Factory viewStateFactory) {
    return new FeatureFlagPersistenceImpl(viewStateFactory);
  }
}
