package cz.pridador.base.feedback.di;

import app.configuration.ConfigurationProvider;
import app.navigation.resolve.NavigationActionResolver;
import app.settings2.ObservableToggle;
import cz.pridador.base.feedback.api.FeedbackService;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the feedback section view-model creator. Each get() resolves all four providers and calls
 * FeedbackModule again, so a new creator comes back unless the module reuses one.
 */
public final class FeedbackSectionViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<FeedbackService> feedbackApi;

  private final Provider<NavigationActionResolver> sectionDependency;

  private final Provider<ObservableToggle> sectionRepository;

  private final Provider<ConfigurationProvider> sectionUserSource;

  public FeedbackSectionViewModelFactory(Provider<FeedbackService> feedbackApi,
      Provider<NavigationActionResolver> sectionDependency,
      Provider<ObservableToggle> sectionRepository,
      Provider<ConfigurationProvider> sectionUserSource) {
    this.feedbackApi = feedbackApi;
    this.sectionDependency = sectionDependency;
    this.sectionRepository = sectionRepository;
    this.sectionUserSource = sectionUserSource;
  }

  public static FeedbackSectionViewModelFactory create(Provider<FeedbackService> feedbackApi,
      Provider<NavigationActionResolver> sectionDependency,
      Provider<ObservableToggle> sectionRepository,
      Provider<ConfigurationProvider> sectionUserSource) {
    return new FeedbackSectionViewModelFactory(feedbackApi, sectionDependency, sectionRepository, sectionUserSource);
  }

  /**
   * Static path for callers that already hold the four dependencies; it bypasses the Provider
   * fields entirely.
   */
  public static ViewModelCreator<?> provideFeedbackSectionViewModel(FeedbackService feedbackApi,
      NavigationActionResolver sectionDependency, ObservableToggle sectionRepository,
      ConfigurationProvider sectionUserSource) {
    // A null result from the module fails fast with NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideFeedbackSectionViewModel(feedbackApi, sectionDependency, sectionRepository, sectionUserSource));
  }

  @Override
  public ViewModelCreator<?> get() {
    return provideFeedbackSectionViewModel(feedbackApi.get(), sectionDependency.get(), sectionRepository.get(), sectionUserSource.get());
  }
}
