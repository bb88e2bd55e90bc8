package cz.pridador.base.feedback.di;

import app.feedback.FeedbackNavigation;
import app.navigation3.UriNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the feedback UriNavigator. fileProvider is resolved on every get() and then handed to
 * FeedbackModule.
 */
public final class FeedbackUriResolverFactory implements Factory<UriNavigator> {
  private final Provider<FeedbackNavigation> fileProvider;

  public FeedbackUriResolverFactory(Provider<FeedbackNavigation> fileProvider) {
    this.fileProvider = fileProvider;
  }

  public static FeedbackUriResolverFactory create(
      Provider<FeedbackNavigation> fileProvider) {
    return new FeedbackUriResolverFactory(fileProvider);
  }

  public static UriNavigator provideFeedbackUriResolver(FeedbackNavigation fileProvider) {
    // Throws NullPointerException if the module returns null, so the UriNavigator returned here is
    // never null.
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideFeedbackUriResolver(fileProvider));
  }

  @Override
  public UriNavigator get() {
    return provideFeedbackUriResolver(fileProvider.get());
  }
}
