package cz.pridador.media.homepage.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.media.homepage.repository.SatelliteRepository;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Supplies the satellite ViewModelCreator from HomepageModule, which needs only the repository.
 */
public final class SatelliteViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<SatelliteRepository> repositoryProvider;

  public SatelliteViewModelFactory(a_2<SatelliteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SatelliteViewModelFactory create(
      a_2<SatelliteRepository> repositoryProvider) {
    return new SatelliteViewModelFactory(repositoryProvider);
  }

  public static ViewModelCreator<?> provideSatelliteViewModel(SatelliteRepository repository) {
    return i_2.d(HomepageModule.provideSatelliteViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The repository is resolved on each get(). This class keeps neither a repository nor a
    // creator.
    return provideSatelliteViewModel(repositoryProvider.get());
  }
}
