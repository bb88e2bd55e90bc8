package cz.pridador.media.navigation.resolver;

import app.storage.AppInfoProvider;
import catalog.CatalogHomepageNavigationRouter;
import hu.f_2;
import wu.a_2;

public final class ScreenResolverFactory implements f_2<HomepageIntentResolver> {
  private final a_2<AppInfoProvider> appProvider;

  private final a_2<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter;

  /**
   * Stores the providers without calling them, so building this factory resolves no dependency.
   */
  public ScreenResolverFactory(a_2<AppInfoProvider> appProvider,
      a_2<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter) {
    this.appProvider = appProvider;
    this.catalogHomepageNavigationRouter = catalogHomepageNavigationRouter;
  }

  public static ScreenResolverFactory create(a_2<AppInfoProvider> appProvider,
      a_2<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter) {
    return new ScreenResolverFactory(appProvider, catalogHomepageNavigationRouter);
  }

  public static HomepageIntentResolver newInstance(AppInfoProvider appProvider,
      CatalogHomepageNavigationRouter catalogHomepageNavigationRouter) {
    return new HomepageIntentResolver(appProvider, catalogHomepageNavigationRouter);
  }

  /**
   * appProvider is resolved before catalogHomepageNavigationRouter, and each call yields a
   * separate HomepageIntentResolver.
   */
  @Override
  public HomepageIntentResolver get() {
    return newInstance(appProvider.get(), catalogHomepageNavigationRouter.get());
  }
}
