package cz.pridador.base.debug.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

public final class SelectDebugCountryViewModelFactory implements f_2<ViewModelCreator<?>> {
  public static SelectDebugCountryViewModelFactory create() {
    return SelectDebugCountryViewModelFactoryHolder.instance();
  }

  public static ViewModelCreator<?> provide() {
    return i_2.d(DebugDiModule.provideSelectDebugCountryViewModel());
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide();
  }

  /**
   * Holder class: INSTANCE is created on the first create() call, and JVM class initialization
   * makes that thread-safe. The factory is stateless and can be shared.
   */
  private static final class SelectDebugCountryViewModelFactoryHolder {
    private static final SelectDebugCountryViewModelFactory INSTANCE = new SelectDebugCountryViewModelFactory();

    static SelectDebugCountryViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
