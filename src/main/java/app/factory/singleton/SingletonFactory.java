/*
 * Returns a new LocationActionResolver on every get call; getInstance hands out one shared
 * factory, created on first use through the nested holder class.
 */
package app.factory.singleton;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<LocationActionResolver> {
  private static final class Holder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }

  public static SingletonFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static LocationActionResolver newInstance() {
    return new LocationActionResolver();
  }

  @Override
  public LocationActionResolver get() {
    return newInstance();
  }
}
