package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.LoginMenuRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import data.UserDebugRepository;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class DebugLoginViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<LoginMenuRepository> debugProvider;

  private final a_2<UserDebugRepository> loginProvider;

  private final a_2<NavigationActionResolver> settingsProvider;

  public DebugLoginViewModelFactory(a_2<LoginMenuRepository> debugProvider,
      a_2<UserDebugRepository> loginProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    this.debugProvider = debugProvider;
    this.loginProvider = loginProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DebugLoginViewModelFactory create(a_2<LoginMenuRepository> debugProvider,
      a_2<UserDebugRepository> loginProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    return new DebugLoginViewModelFactory(debugProvider, loginProvider, settingsProvider);
  }

  /**
   * Order matches provideDebugLoginViewModel: LoginMenuRepository, then UserDebugRepository, then
   * NavigationActionResolver.
   */
  public static ViewModelCreator<?> provide(LoginMenuRepository debugProvider,
      UserDebugRepository loginProvider, NavigationActionResolver settingsProvider) {
    return i_2.d(DebugDiModule.provideDebugLoginViewModel(debugProvider, loginProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All three providers are resolved on every get(), left to right, before the module is called.
    // If one throws, the later ones are not queried.
    return provide(debugProvider.get(), loginProvider.get(), settingsProvider.get());
  }
}
