package cz.pridador.base.debug.di;

import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class RemoteConfigViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<RemoteConfig2> configProvider;

  public RemoteConfigViewModelFactory(a_2<RemoteConfig2> configProvider) {
    this.configProvider = configProvider;
  }

  public static RemoteConfigViewModelFactory create(a_2<RemoteConfig2> configProvider) {
    return new RemoteConfigViewModelFactory(configProvider);
  }

  /**
   * Takes RemoteConfig2, which is a different type from the RemoteConfig that ConfigFactory
   * builds.
   */
  public static ViewModelCreator<?> provide(RemoteConfig2 configProvider) {
    return i_2.d(DebugDiModule.provideRemoteConfigViewModel(configProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Resolves the config on every call.
    return provide(configProvider.get());
  }
}
