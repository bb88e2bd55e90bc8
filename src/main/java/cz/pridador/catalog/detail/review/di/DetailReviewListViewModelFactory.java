/*
 * Dagger factory that yields the review list ViewModelCreator through
 * ReviewModule.provideDetailReviewListViewModel, fed by the review repository, dialog navigation
 * and gallery navigator. get resolves all three stored providers and passes them through the
 * static provideInstance, which rejects a null result.
 */
package cz.pridador.catalog.detail.review.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.review.repository.ReviewRepository;
import navigation.dialog.DialogNavigation;
import gallery.navigation.GalleryNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailReviewListViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<ReviewRepository> repositoryProvider;

  /**
   * Supplies DialogNavigation. The field name does not match its type, and the value arrives in
   * provideInstance as session.
   */
  private final Provider<DialogNavigation> sessionProvider;

  /**
   * Supplies the GalleryNavigator, the third module argument.
   */
  private final Provider<GalleryNavigator> formProvider;

  public DetailReviewListViewModelFactory(Provider<ReviewRepository> repositoryProvider,
      Provider<DialogNavigation> sessionProvider, Provider<GalleryNavigator> formProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.formProvider = formProvider;
  }

  public static DetailReviewListViewModelFactory create(Provider<ReviewRepository> repositoryProvider,
      Provider<DialogNavigation> sessionProvider, Provider<GalleryNavigator> formProvider) {
    return new DetailReviewListViewModelFactory(repositoryProvider, sessionProvider, formProvider);
  }

  public static ViewModelCreator<?> provideInstance(ReviewRepository repository,
      DialogNavigation session, GalleryNavigator galleryNavigator) {
    return Preconditions.checkNotNullFromProvides(ReviewModule.provideDetailReviewListViewModel(repository, session, galleryNavigator));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Provider order mirrors the parameters: repository, dialog navigation, gallery navigator.
    return provideInstance(repositoryProvider.get(), sessionProvider.get(), formProvider.get());
  }
}
