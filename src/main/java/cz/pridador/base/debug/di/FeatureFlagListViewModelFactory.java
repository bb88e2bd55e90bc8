package cz.pridador.base.debug.di;

import cz.pridador.base.debug.repository.FeatureFlagRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class FeatureFlagListViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<FeatureFlagRepository> repositoryProvider;

  public FeatureFlagListViewModelFactory(a_2<FeatureFlagRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FeatureFlagListViewModelFactory create(
      a_2<FeatureFlagRepository> repositoryProvider) {
    return new FeatureFlagListViewModelFactory(repositoryProvider);
  }

  /**
   * Static so a caller that already holds a FeatureFlagRepository can build the creator without a
   * factory or provider.
   */
  public static ViewModelCreator<?> provide(FeatureFlagRepository repository) {
    return i_2.d(DebugDiModule.provideFeatureFlagListViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The repository is fetched anew on each get().
    return provide(repositoryProvider.get());
  }
}
