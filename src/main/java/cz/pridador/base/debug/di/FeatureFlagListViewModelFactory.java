/*
 * Wraps DebugDiModule.provideFeatureFlagListViewModel so Dagger can build the feature-flag list
 * ViewModelCreator from a FeatureFlagRepository resolved on each get().
 */
package cz.pridador.base.debug.di;

import cz.pridador.base.debug.repository.FeatureFlagRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagListViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<FeatureFlagRepository> repositoryProvider;

  public FeatureFlagListViewModelFactory(Provider<FeatureFlagRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Only stores the provider; nothing is resolved when the factory is created.
   */
  public static FeatureFlagListViewModelFactory create(
      Provider<FeatureFlagRepository> repositoryProvider) {
    return new FeatureFlagListViewModelFactory(repositoryProvider);
  }

  public static ViewModelCreator<?> provide(FeatureFlagRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideFeatureFlagListViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The repository comes from the provider at call time, not when the factory is created.
    return provide(repositoryProvider.get());
  }
}
