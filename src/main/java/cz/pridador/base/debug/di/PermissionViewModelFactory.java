/*
 * Lets Dagger produce the permission debug ViewModelCreator: each get() resolves a
 * PermissionMenuRepository and passes it to DebugDiModule.providePermissionViewModel.
 */
package cz.pridador.base.debug.di;

import cz.pridador.base.debug.repository.PermissionMenuRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<PermissionMenuRepository> repositoryProvider;

  public PermissionViewModelFactory(Provider<PermissionMenuRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Only stores the provider; the repository is not requested until get() runs.
   */
  public static PermissionViewModelFactory create(
      Provider<PermissionMenuRepository> repositoryProvider) {
    return new PermissionViewModelFactory(repositoryProvider);
  }

  public static ViewModelCreator<?> provide(PermissionMenuRepository repository) {
    // A null from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.providePermissionViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get());
  }
}
