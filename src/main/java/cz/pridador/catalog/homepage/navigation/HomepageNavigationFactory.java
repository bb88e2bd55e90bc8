/*
 * Builds HomepageNavigation objects for Dagger from a Meta and a StackRouter. get() resolves both
 * providers and hands them to newInstance, which calls the constructor with meta first and router
 * second.
 */
package cz.pridador.catalog.homepage.navigation;

import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.utils.navigation.model.data.Meta;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomepageNavigationFactory implements Factory<HomepageNavigation> {
  private final Provider<Meta> metaProvider;

  private final Provider<StackRouter> routerProvider;

  public HomepageNavigationFactory(Provider<Meta> metaProvider, Provider<StackRouter> routerProvider) {
    this.metaProvider = metaProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HomepageNavigation get() {
    // Nothing is cached here, so every call yields a fresh HomepageNavigation, even when both
    // providers return the same objects each time.
    return newInstance(metaProvider.get(), routerProvider.get());
  }

  public static HomepageNavigationFactory create(Provider<Meta> metaProvider,
      Provider<StackRouter> routerProvider) {
    return new HomepageNavigationFactory(metaProvider, routerProvider);
  }

  public static HomepageNavigation newInstance(Meta meta, StackRouter router) {
    return new HomepageNavigation(meta, router);
  }
}
