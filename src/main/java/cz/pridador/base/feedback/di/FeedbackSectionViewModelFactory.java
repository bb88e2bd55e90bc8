/*
 * Produces the feedback section's ViewModelCreator by resolving four providers on each get() and
 * passing the instances, in constructor order, to FeedbackModule.provideFeedbackSectionViewModel.
 * The result goes through Dagger's null check, so a null from the module surfaces here as
 * NullPointerException rather than later in the caller.
 */
package cz.pridador.base.feedback.di;

import app.configuration.ConfigurationProvider;
import app.navigation.resolve.NavigationActionResolver;
import app.settings2.ObservableToggle;
import cz.pridador.base.feedback.api.FeedbackService;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedbackSectionViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<FeedbackService> feedbackRepository;

  private final Provider<NavigationActionResolver> navigationActionResolver;

  private final Provider<ObservableToggle> observableToggle;

  private final Provider<ConfigurationProvider> configurationProvider;

  public FeedbackSectionViewModelFactory(Provider<FeedbackService> feedbackRepository,
      Provider<NavigationActionResolver> navigationActionResolver,
      Provider<ObservableToggle> observableToggle,
      Provider<ConfigurationProvider> configurationProvider) {
    this.feedbackRepository = feedbackRepository;
    this.navigationActionResolver = navigationActionResolver;
    this.observableToggle = observableToggle;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored without checks and are first used on
   * get().
   */
  public static FeedbackSectionViewModelFactory create(Provider<FeedbackService> feedbackRepository,
      Provider<NavigationActionResolver> navigationActionResolver,
      Provider<ObservableToggle> observableToggle,
      Provider<ConfigurationProvider> configurationProvider) {
    return new FeedbackSectionViewModelFactory(feedbackRepository, navigationActionResolver, observableToggle, configurationProvider);
  }

  /**
   * Takes resolved instances, so a caller holding them can build the creator without this
   * factory's providers. The module result is null-checked the same way that get() relies on.
   */
  public static ViewModelCreator<?> provideFeedbackSectionViewModel(FeedbackService feedbackRepository,
      NavigationActionResolver navigationActionResolver, ObservableToggle observableToggle,
      ConfigurationProvider configurationProvider) {
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideFeedbackSectionViewModel(feedbackRepository, navigationActionResolver, observableToggle, configurationProvider));
  }

  /**
   * No instance is cached, so each call resolves all four providers again, in the order
   * feedbackRepository, navigationActionResolver, observableToggle, configurationProvider.
   */
  @Override
  public ViewModelCreator<?> get() {
    return provideFeedbackSectionViewModel(feedbackRepository.get(), navigationActionResolver.get(), observableToggle.get(), configurationProvider.get());
  }
}
