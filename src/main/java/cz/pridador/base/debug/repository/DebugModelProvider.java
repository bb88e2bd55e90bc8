package cz.pridador.base.debug.repository;

import dagger.internal.Factory;

/**
 * The provider is one shared instance through the holder class, yet each get() creates a new
 * LocalPermissionRepository.
 */
public final class DebugModelProvider implements Factory<LocalPermissionRepository> {
  @Override
  public LocalPermissionRepository get() {
    return newInstance();
  }

  public static DebugModelProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static LocalPermissionRepository newInstance() {
    return new LocalPermissionRepository();
  }

  private static final class InstanceHolder {
    private static final DebugModelProvider INSTANCE = new DebugModelProvider();

    static DebugModelProvider getInstance() {
      return INSTANCE;
    }
  }
}
