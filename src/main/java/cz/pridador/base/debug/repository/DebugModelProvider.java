package cz.pridador.base.debug.repository;

import dagger.internal.Factory;

/**
 * The provider is one shared instance through the holder class, yet each get() creates a new
 * AnnotationDrawingModel.
 */
public final class DebugModelProvider implements Factory<AnnotationDrawingModel> {
  @Override
  public AnnotationDrawingModel get() {
    return newInstance();
  }

  public static DebugModelProvider create() {
    return InstanceHolder.getInstance();
  }

  public static AnnotationDrawingModel newInstance() {
    return new AnnotationDrawingModel();
  }

  private static final class InstanceHolder {
    private static final DebugModelProvider INSTANCE = new DebugModelProvider();

    static DebugModelProvider getInstance() {
      return INSTANCE;
    }
  }
}
