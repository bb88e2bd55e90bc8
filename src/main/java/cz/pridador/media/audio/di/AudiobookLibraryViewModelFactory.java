/*
 * Supplies a ViewModelCreator<?> through AudioModule.provideAudiobookLibraryViewModel, combining
 * an AudiobookRepository with a SearchNavigator and a CatalogHomepageNavigationRouter. get()
 * resolves all three providers on every call and passes the plain instances to provide(), so the
 * module method receives concrete objects rather than providers. Nothing is cached, so each get()
 * reaches the module method again.
 */
package cz.pridador.media.audio.di;

import app.search.SearchNavigator;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import router.CatalogHomepageNavigationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import cz.pridador.media.audio.repository.AudiobookRepository;

/**
 * Supplies the library screen's ViewModelCreator from AudioModule.
 */
public final class AudiobookLibraryViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AudiobookRepository> repositoryProvider;

  private final Provider<SearchNavigator> catalogSearchNavigationRouterProvider;

  private final Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider;

  /**
   * All three providers are only stored here, so constructing the factory creates none of the
   * dependencies.
   */
  public AudiobookLibraryViewModelFactory(Provider<AudiobookRepository> repositoryProvider,
      Provider<SearchNavigator> catalogSearchNavigationRouterProvider,
      Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.catalogSearchNavigationRouterProvider = catalogSearchNavigationRouterProvider;
    this.catalogHomepageNavigationRouterProvider = catalogHomepageNavigationRouterProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // Java evaluates arguments left to right, so the repository is resolved first, then the search
    // navigator, then the homepage router.
    return provide(repositoryProvider.get(), catalogSearchNavigationRouterProvider.get(), catalogHomepageNavigationRouterProvider.get());
  }

  public static AudiobookLibraryViewModelFactory create(
      Provider<AudiobookRepository> repositoryProvider,
      Provider<SearchNavigator> catalogSearchNavigationRouterProvider,
      Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider) {
    return new AudiobookLibraryViewModelFactory(repositoryProvider, catalogSearchNavigationRouterProvider, catalogHomepageNavigationRouterProvider);
  }

  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider,
      SearchNavigator catalogSearchNavigationRouterProvider, CatalogHomepageNavigationRouter catalogHomepageNavigationRouterProvider) {
    // A null from the module method causes a NullPointerException here rather than a null creator
    // being injected.
    return Preconditions.checkNotNullFromProvides(AudioModule.provideAudiobookLibraryViewModel(repositoryProvider, catalogSearchNavigationRouterProvider, catalogHomepageNavigationRouterProvider));
  }
}
