package navigation.di;

import cz.pridador.base.navigation.router.StackRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get takes a StackRouter from the stored Provider object and wraps it in a new Router.
 */
public final class RouterFactory implements Factory<Router> {
  private final Provider<StackRouter> routerProvider;

  public RouterFactory(Provider<StackRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  /**
   * Static counterpart of the constructor; the stored object is not called until get.
   */
  public static RouterFactory of(Provider<StackRouter> routerProvider) {
    return new RouterFactory(routerProvider);
  }

  public static Router newInstance(StackRouter router) {
    return new Router(router);
  }

  @Override
  public Router get() {
    return newInstance(routerProvider.get());
  }
}
