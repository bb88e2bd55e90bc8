package cz.pridador.media.audio.di;

import app.search.SearchNavigator;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import catalog.CatalogHomepageNavigationRouter;

import hu.f_2;
import hu.i_2;

import wu.a_2;

import audiobook.AudiobookRepository;

/**
 * Supplies the library screen's ViewModelCreator from AudioModule. Field names do not match their
 * types: downloadsProvider holds a SearchNavigator and settingsProvider holds a
 * CatalogHomepageNavigationRouter.
 */
public final class AudiobookLibraryViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<AudiobookRepository> repositoryProvider;

  private final a_2<SearchNavigator> downloadsProvider;

  private final a_2<CatalogHomepageNavigationRouter> settingsProvider;

  public AudiobookLibraryViewModelFactory(a_2<AudiobookRepository> repositoryProvider,
      a_2<SearchNavigator> downloadsProvider,
      a_2<CatalogHomepageNavigationRouter> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadsProvider = downloadsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get(), downloadsProvider.get(), settingsProvider.get());
  }

  public static AudiobookLibraryViewModelFactory create(
      a_2<AudiobookRepository> repositoryProvider,
      a_2<SearchNavigator> downloadsProvider,
      a_2<CatalogHomepageNavigationRouter> settingsProvider) {
    return new AudiobookLibraryViewModelFactory(repositoryProvider, downloadsProvider, settingsProvider);
  }

  /**
   * The argument order must match AudioModule.provideAudiobookLibraryViewModel, so go by the
   * types, not the names.
   */
  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider,
      SearchNavigator downloadsProvider, CatalogHomepageNavigationRouter settingsProvider) {
    return i_2.d(AudioModule.provideAudiobookLibraryViewModel(repositoryProvider, downloadsProvider, settingsProvider));
  }
}
