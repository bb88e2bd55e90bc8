/*
 * Produces a new ReaderActionResolver per get(), via a shared factory singleton that needs no
 * dependencies.
 */
package cz.pridador.media.navigation.resolver;

import dagger.internal.Factory;

public final class CoordinatorFactory implements Factory<ReaderActionResolver> {
  @Override
  public ReaderActionResolver get() {
    return newInstance();
  }

  public static CoordinatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderActionResolver newInstance() {
    return new ReaderActionResolver();
  }

  /**
   * Lazy holder: INSTANCE is created once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CoordinatorFactory INSTANCE = new CoordinatorFactory();
  }
}
