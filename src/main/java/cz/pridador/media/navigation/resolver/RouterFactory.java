/*
 * Returns a fresh ReaderBookActionResolver from each get(); the factory itself is one shared
 * object with no state.
 */
package cz.pridador.media.navigation.resolver;

import dagger.internal.Factory;

public final class RouterFactory implements Factory<ReaderBookActionResolver> {
  @Override
  public ReaderBookActionResolver get() {
    return newInstance();
  }

  public static RouterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderBookActionResolver newInstance() {
    return new ReaderBookActionResolver();
  }

  /**
   * Initialized on first access through create(), which makes the singleton lazy.
   */
  private static final class InstanceHolder {
    private static final RouterFactory INSTANCE = new RouterFactory();
  }
}
