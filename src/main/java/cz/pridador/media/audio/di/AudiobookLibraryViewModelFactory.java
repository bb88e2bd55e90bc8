package cz.pridador.media.audio.di;

import app.search.SearchNavigator;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import router.CatalogHomepageNavigationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import cz.pridador.media.audio.repository.AudiobookRepository;

/**
 * Supplies the library screen's ViewModelCreator from AudioModule. Field names do not match their
 * types: downloadsProvider holds a SearchNavigator and settingsProvider holds a
 * CatalogHomepageNavigationRouter.
 */
public final class AudiobookLibraryViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AudiobookRepository> repositoryProvider;

  private final Provider<SearchNavigator> downloadsProvider;

  private final Provider<CatalogHomepageNavigationRouter> settingsProvider;

  public AudiobookLibraryViewModelFactory(Provider<AudiobookRepository> repositoryProvider,
      Provider<SearchNavigator> downloadsProvider,
      Provider<CatalogHomepageNavigationRouter> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadsProvider = downloadsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get(), downloadsProvider.get(), settingsProvider.get());
  }

  public static AudiobookLibraryViewModelFactory create(
      Provider<AudiobookRepository> repositoryProvider,
      Provider<SearchNavigator> downloadsProvider,
      Provider<CatalogHomepageNavigationRouter> settingsProvider) {
    return new AudiobookLibraryViewModelFactory(repositoryProvider, downloadsProvider, settingsProvider);
  }

  /**
   * The argument order must match AudioModule.provideAudiobookLibraryViewModel, so go by the
   * types, not the names.
   */
  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider,
      SearchNavigator downloadsProvider, CatalogHomepageNavigationRouter settingsProvider) {
    return Preconditions.checkNotNullFromProvides(AudioModule.provideAudiobookLibraryViewModel(repositoryProvider, downloadsProvider, settingsProvider));
  }
}
