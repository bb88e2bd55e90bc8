/*
 * Dagger factory for the feedback UriNavigator: it stores one FeedbackNavigation provider and
 * turns it into a navigator through FeedbackModule.provideFeedbackUriResolver.
 */
package cz.pridador.base.feedback.di;

import app.feedback.FeedbackNavigation;
import app.navigation3.UriNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the feedback UriNavigator. feedbackNavigation is resolved on every get() and then handed to
 * FeedbackModule.
 */
public final class FeedbackUriResolverFactory implements Factory<UriNavigator> {
  private final Provider<FeedbackNavigation> feedbackNavigation;

  public FeedbackUriResolverFactory(Provider<FeedbackNavigation> feedbackNavigation) {
    this.feedbackNavigation = feedbackNavigation;
  }

  /**
   * Only wraps the constructor; the provider is not checked or called here.
   */
  public static FeedbackUriResolverFactory create(
      Provider<FeedbackNavigation> feedbackNavigation) {
    return new FeedbackUriResolverFactory(feedbackNavigation);
  }

  /**
   * Throws NullPointerException if FeedbackModule returns null, so get() never hands a null
   * UriNavigator to its caller.
   */
  public static UriNavigator provideFeedbackUriResolver(FeedbackNavigation feedbackNavigation) {
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideFeedbackUriResolver(feedbackNavigation));
  }

  @Override
  public UriNavigator get() {
    return provideFeedbackUriResolver(feedbackNavigation.get());
  }
}
