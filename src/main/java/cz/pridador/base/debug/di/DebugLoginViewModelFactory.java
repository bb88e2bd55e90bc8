package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.LoginMenuRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import userdebug.UserDebugRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebugLoginViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<LoginMenuRepository> debugProvider;

  private final Provider<UserDebugRepository> loginProvider;

  private final Provider<NavigationActionResolver> settingsProvider;

  public DebugLoginViewModelFactory(Provider<LoginMenuRepository> debugProvider,
      Provider<UserDebugRepository> loginProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    this.debugProvider = debugProvider;
    this.loginProvider = loginProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DebugLoginViewModelFactory create(Provider<LoginMenuRepository> debugProvider,
      Provider<UserDebugRepository> loginProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    return new DebugLoginViewModelFactory(debugProvider, loginProvider, settingsProvider);
  }

  /**
   * Order matches provideDebugLoginViewModel: LoginMenuRepository, then UserDebugRepository, then
   * NavigationActionResolver.
   */
  public static ViewModelCreator<?> provide(LoginMenuRepository debugProvider,
      UserDebugRepository loginProvider, NavigationActionResolver settingsProvider) {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideDebugLoginViewModel(debugProvider, loginProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All three providers are resolved on every get(), left to right, before the module is called.
    // If one throws, the later ones are not queried.
    return provide(debugProvider.get(), loginProvider.get(), settingsProvider.get());
  }
}
