/*
 * Gives a new MediaActionResolver per get(); one factory instance with no state serves all callers
 * through create().
 */
package cz.pridador.media.navigation.resolver;

import dagger.internal.Factory;

public final class StateResolverFactory implements Factory<MediaActionResolver> {
  @Override
  public MediaActionResolver get() {
    return newInstance();
  }

  public static StateResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaActionResolver newInstance() {
    return new MediaActionResolver();
  }

  /**
   * The holder class defers building INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    private static final StateResolverFactory INSTANCE = new StateResolverFactory();
  }
}
