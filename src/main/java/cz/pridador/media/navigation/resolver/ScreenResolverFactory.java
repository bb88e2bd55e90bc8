/*
 * Creates a HomepageIntentResolver from an AppInfoProvider and a CatalogHomepageNavigationRouter.
 * Providers are captured at construction; each get() resolves both, in field order, and constructs
 * a new resolver, so any scoping of those dependencies is decided by the providers, not here.
 */
package cz.pridador.media.navigation.resolver;

import app.storage.AppInfoProvider;
import router.CatalogHomepageNavigationRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenResolverFactory implements Factory<HomepageIntentResolver> {
  private final Provider<AppInfoProvider> appProvider;

  private final Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter;

  public ScreenResolverFactory(Provider<AppInfoProvider> appProvider,
      Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter) {
    this.appProvider = appProvider;
    this.catalogHomepageNavigationRouter = catalogHomepageNavigationRouter;
  }

  public static ScreenResolverFactory create(Provider<AppInfoProvider> appProvider,
      Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter) {
    return new ScreenResolverFactory(appProvider, catalogHomepageNavigationRouter);
  }

  /**
   * Usable without providers when both dependencies are already at hand; it performs no checks of
   * its own.
   */
  public static HomepageIntentResolver newInstance(AppInfoProvider appProvider,
      CatalogHomepageNavigationRouter catalogHomepageNavigationRouter) {
    return new HomepageIntentResolver(appProvider, catalogHomepageNavigationRouter);
  }

  @Override
  public HomepageIntentResolver get() {
    return newInstance(appProvider.get(), catalogHomepageNavigationRouter.get());
  }
}
