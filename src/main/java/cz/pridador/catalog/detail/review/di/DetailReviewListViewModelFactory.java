package cz.pridador.catalog.detail.review.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.review.repository.ReviewRepository;
import navigation.dialog.DialogNavigation;
import gallery.navigation.GalleryNavigator;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * sessionProvider holds the DialogNavigation and formProvider the GalleryNavigator. Go by the
 * type, not the field name.
 */
public final class DetailReviewListViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<ReviewRepository> repositoryProvider;

  private final a_2<DialogNavigation> sessionProvider;

  private final a_2<GalleryNavigator> formProvider;

  public DetailReviewListViewModelFactory(a_2<ReviewRepository> repositoryProvider,
      a_2<DialogNavigation> sessionProvider, a_2<GalleryNavigator> formProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.formProvider = formProvider;
  }

  public static DetailReviewListViewModelFactory create(a_2<ReviewRepository> repositoryProvider,
      a_2<DialogNavigation> sessionProvider, a_2<GalleryNavigator> formProvider) {
    return new DetailReviewListViewModelFactory(repositoryProvider, sessionProvider, formProvider);
  }

  /**
   * The parameters pair with the fields by position. The order must match the arguments passed in
   * get().
   */
  public static ViewModelCreator<?> provideInstance(ReviewRepository repository,
      DialogNavigation session, GalleryNavigator galleryNavigator) {
    return i_2.d(ReviewModule.provideDetailReviewListViewModel(repository, session, galleryNavigator));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call runs get() on all three fields before the module builds the view model.
    return provideInstance(repositoryProvider.get(), sessionProvider.get(), formProvider.get());
  }
}
