package cz.pridador.base.debug.repository;

import dagger.internal.Factory;

/**
 * create() always returns the one shared provider, but every get() builds a new DrawingCache.
 */
public final class DebugRepositoryProvider implements Factory<DrawingCache> {
  @Override
  public DrawingCache get() {
    return newInstance();
  }

  public static DebugRepositoryProvider create() {
    return InstanceHolder.getInstance();
  }

  public static DrawingCache newInstance() {
    return new DrawingCache();
  }

  private static final class InstanceHolder {
    private static final DebugRepositoryProvider INSTANCE = new DebugRepositoryProvider();

    static DebugRepositoryProvider getInstance() {
      return INSTANCE;
    }
  }
}
