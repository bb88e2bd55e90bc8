/*
 * Supplies the debug country-selection ViewModelCreator from DebugDiModule. That module method
 * needs no inputs, so the factory holds no fields and create() shares a single instance.
 */
package cz.pridador.base.debug.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectDebugCountryViewModelFactory implements Factory<ViewModelCreator<?>> {
  public static SelectDebugCountryViewModelFactory create() {
    return SelectDebugCountryViewModelFactoryHolder.instance();
  }

  public static ViewModelCreator<?> provide() {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideSelectDebugCountryViewModel());
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide();
  }

  /**
   * The holder class puts off building INSTANCE until instance() is first called, and the JVM runs
   * that initialization once.
   */
  private static final class SelectDebugCountryViewModelFactoryHolder {
    private static final SelectDebugCountryViewModelFactory INSTANCE = new SelectDebugCountryViewModelFactory();

    static SelectDebugCountryViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
