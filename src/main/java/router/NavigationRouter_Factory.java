/*
 * Dagger factory for NavigationRouter. create returns one shared factory, and get and newInstance
 * build a new router on every call, because the router takes no dependencies.
 */
package router;

import dagger.internal.Factory;

public final class NavigationRouter_Factory implements Factory<NavigationRouter> {
  private static final NavigationRouter_Factory INSTANCE = new NavigationRouter_Factory();

  @Override
  public NavigationRouter get() {
    return newInstance();
  }

  public static NavigationRouter_Factory create() {
    return INSTANCE;
  }

  public static NavigationRouter newInstance() {
    return new NavigationRouter();
  }
}
