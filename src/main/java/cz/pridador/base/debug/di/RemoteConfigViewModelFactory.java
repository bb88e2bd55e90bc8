/*
 * Provides the remote-config debug ViewModelCreator. Each get() resolves a RemoteConfig2 and
 * passes it to DebugDiModule.provideRemoteConfigViewModel, whose result must not be null.
 */
package cz.pridador.base.debug.di;

import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<RemoteConfig2> configProvider;

  public RemoteConfigViewModelFactory(Provider<RemoteConfig2> configProvider) {
    this.configProvider = configProvider;
  }

  public static RemoteConfigViewModelFactory create(Provider<RemoteConfig2> configProvider) {
    return new RemoteConfigViewModelFactory(configProvider);
  }

  /**
   * Takes a RemoteConfig2, which is a different type from the RemoteConfig built by ConfigFactory.
   */
  public static ViewModelCreator<?> provide(RemoteConfig2 remoteConfig) {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideRemoteConfigViewModel(remoteConfig));
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(configProvider.get());
  }
}
