package navigation.di;

import cz.pridador.base.navigation.router.StackRouter;

import hu.f_2;

import wu.a_2;

/**
 * Each get takes a StackRouter from the stored a_2 object and wraps it in a new Router.
 */
public final class RouterFactory implements f_2<Router> {
  private final a_2<StackRouter> routerProvider;

  public RouterFactory(a_2<StackRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  /**
   * Static counterpart of the constructor; the stored object is not called until get.
   */
  public static RouterFactory of(a_2<StackRouter> routerProvider) {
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
