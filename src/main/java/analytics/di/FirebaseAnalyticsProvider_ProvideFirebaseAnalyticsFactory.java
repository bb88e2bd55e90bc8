/*
 * Dagger factory for the FirebaseAnalytics that FirebaseAnalyticsProvider builds from the user
 * repository. Each get draws a repository from its provider and passes it, with the stored module,
 * to provideFirebaseAnalytics, returning the module's result as is. Any caching therefore rests
 * with the module or the component. create only stores the two arguments, and newInstance makes
 * the same call for a caller that already holds a repository.
 */
package analytics.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import user.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseAnalyticsProvider_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseAnalyticsProvider module;
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  public FirebaseAnalyticsProvider_ProvideFirebaseAnalyticsFactory(FirebaseAnalyticsProvider module, Provider<UserRepository<?, ?>> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return newInstance(module, userRepositoryProvider.get());
  }

  public static FirebaseAnalyticsProvider_ProvideFirebaseAnalyticsFactory create(FirebaseAnalyticsProvider module, Provider<UserRepository<?, ?>> userRepositoryProvider) {
    return new FirebaseAnalyticsProvider_ProvideFirebaseAnalyticsFactory(module, userRepositoryProvider);
  }

  public static FirebaseAnalytics newInstance(FirebaseAnalyticsProvider module, UserRepository<?, ?> userRepository) {
    return module.provideFirebaseAnalytics(userRepository);
  }
}
