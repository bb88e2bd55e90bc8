/*
 * Supplies UserDataMenuLocalRepository objects that need no dependencies, through a factory kept
 * in a nested holder class.
 */
package cz.pridador.base.debug.repository;

import dagger.internal.Factory;

/**
 * getInstance() always returns the one shared provider, but every get() builds a new UserDataMenuLocalRepository.
 */
public final class DebugRepositoryProvider implements Factory<UserDataMenuLocalRepository> {
  @Override
  public UserDataMenuLocalRepository get() {
    return newInstance();
  }

  public static DebugRepositoryProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static UserDataMenuLocalRepository newInstance() {
    return new UserDataMenuLocalRepository();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is initialized, which the JVM does once, under its class-init
     * lock, on the first getInstance call.
     */
    private static final DebugRepositoryProvider INSTANCE = new DebugRepositoryProvider();

    static DebugRepositoryProvider getInstance() {
      return INSTANCE;
    }
  }
}
