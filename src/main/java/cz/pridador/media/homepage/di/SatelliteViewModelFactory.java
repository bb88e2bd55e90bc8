/*
 * Supplies a ViewModelCreator built around a SatelliteRepository. The repository is resolved from
 * its Provider on each get() and passed to the static HomepageModule.provideSatelliteViewModel,
 * which needs no module instance.
 */
package cz.pridador.media.homepage.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.media.homepage.repository.SatelliteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SatelliteViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<SatelliteRepository> repositoryProvider;

  public SatelliteViewModelFactory(Provider<SatelliteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SatelliteViewModelFactory create(
      Provider<SatelliteRepository> repositoryProvider) {
    return new SatelliteViewModelFactory(repositoryProvider);
  }

  public static ViewModelCreator<?> provideSatelliteViewModel(SatelliteRepository repository) {
    // Throws NullPointerException if the module returns null; the wildcard type hides which view
    // model the creator makes.
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideSatelliteViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    return provideSatelliteViewModel(repositoryProvider.get());
  }
}
