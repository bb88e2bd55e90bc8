package app.factory.singleton;

import hu.f_2;

/**
 * Each get call returns a new LocationActionResolver; only the factory itself is shared.
 */
public final class SingletonFactory implements f_2<LocationActionResolver> {
  /**
   * The JVM initializes Holder on first getInstance call, giving lazy, thread-safe creation.
   */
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
