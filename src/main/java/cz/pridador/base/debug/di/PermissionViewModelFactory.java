package cz.pridador.base.debug.di;

import cz.pridador.base.debug.repository.PermissionMenuRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class PermissionViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<PermissionMenuRepository> repositoryProvider;

  public PermissionViewModelFactory(a_2<PermissionMenuRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static PermissionViewModelFactory create(
      a_2<PermissionMenuRepository> repositoryProvider) {
    return new PermissionViewModelFactory(repositoryProvider);
  }

  /**
   * Static entry point for a caller that already holds a PermissionMenuRepository; no provider is
   * involved.
   */
  public static ViewModelCreator<?> provide(PermissionMenuRepository repository) {
    return i_2.d(DebugDiModule.providePermissionViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each call resolves the repository again before building the creator.
    return provide(repositoryProvider.get());
  }
}
