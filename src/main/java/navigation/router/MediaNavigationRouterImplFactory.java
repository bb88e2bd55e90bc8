/*
 * Builds MediaNavigationRouterImpl from an AppInfoProvider for injection. The AppInfoProvider is
 * looked up through the held Provider on each get, so every call yields a new router; newInstance
 * takes an already resolved provider, and create only wraps the Provider.
 */
package navigation.router;

import app.storage.AppInfoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaNavigationRouterImplFactory implements Factory<MediaNavigationRouterImpl> {
  /**
   * The wildcard lets a Provider of any AppInfoProvider subtype be passed in.
   */
  private final Provider<? extends AppInfoProvider> appProviderProvider;

  public MediaNavigationRouterImplFactory(Provider<? extends AppInfoProvider> appProviderProvider) {
    this.appProviderProvider = appProviderProvider;
  }

  @Override
  public MediaNavigationRouterImpl get() {
    return newInstance(appProviderProvider.get());
  }

  public static MediaNavigationRouterImplFactory create(Provider<? extends AppInfoProvider> appProviderProvider) {
    return new MediaNavigationRouterImplFactory(appProviderProvider);
  }

  public static MediaNavigationRouterImpl newInstance(AppInfoProvider appProvider) {
    return new MediaNavigationRouterImpl(appProvider);
  }
}
