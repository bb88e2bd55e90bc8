/*
 * Creates Router for injection: create returns the one static factory, and each get or newInstance
 * call builds a new Router.
 */
package navigation;

import dagger.internal.Factory;

public final class Router_Factory implements Factory<Router> {
  private static final Router_Factory INSTANCE = new Router_Factory();

  @Override
  public Router get() {
    return newInstance();
  }

  public static Router_Factory create() {
    return INSTANCE;
  }

  public static Router newInstance() {
    return new Router();
  }
}
