package cz.pridador.base.debug.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

public final class SelectDebugDomainViewModelFactory implements f_2<ViewModelCreator<?>> {
  public static SelectDebugDomainViewModelFactory create() {
    return SelectDebugDomainViewModelFactoryHolder.instance();
  }

  public static ViewModelCreator<?> provide() {
    return i_2.d(DebugDiModule.provideSelectDebugDomainViewModel());
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide();
  }

  /**
   * Holder class: INSTANCE is created lazily on the first create() call, thread-safe through JVM
   * class initialization. The factory is stateless and can be shared by all callers.
   */
  private static final class SelectDebugDomainViewModelFactoryHolder {
    private static final SelectDebugDomainViewModelFactory INSTANCE = new SelectDebugDomainViewModelFactory();

    static SelectDebugDomainViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
