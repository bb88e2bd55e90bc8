/*
 * Builds a FeatureFlagPersistenceImpl from a multiplatform-settings Settings.Factory supplied
 * through a Provider. create stores the Provider, and get() resolves it and constructs a new
 * persistence object through newInstance.
 */
package cz.pridador.base.debug.repository;

import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugViewStateProvider implements Factory<FeatureFlagPersistenceImpl> {
  private final Provider<Settings.Factory> settingsFactoryProvider;

  public DebugViewStateProvider(Provider<Settings.Factory> settingsFactoryProvider) {
    this.settingsFactoryProvider = settingsFactoryProvider;
  }

  @Override
  public FeatureFlagPersistenceImpl get() {
    // The Settings.Factory is requested anew on each call rather than once at construction time.
    return newInstance(settingsFactoryProvider.get());
  }

  public static DebugViewStateProvider create(Provider<Settings.Factory> settingsFactoryProvider) {
    return new DebugViewStateProvider(settingsFactoryProvider);
  }

  public static FeatureFlagPersistenceImpl newInstance(Settings.Factory settingsFactory) {
    return new FeatureFlagPersistenceImpl(settingsFactory);
  }
}
