/*
 * Returns the debug domain-selection ViewModelCreator from
 * DebugDiModule.provideSelectDebugDomainViewModel, which takes no arguments. With no state to
 * keep, create() returns one shared factory.
 */
package cz.pridador.base.debug.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectDebugDomainViewModelFactory implements Factory<ViewModelCreator<?>> {
  public static SelectDebugDomainViewModelFactory create() {
    return SelectDebugDomainViewModelFactoryHolder.instance();
  }

  public static ViewModelCreator<?> provide() {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideSelectDebugDomainViewModel());
  }

  @Override
  public ViewModelCreator<?> get() {
    // The module is called on every get(); only the factory is shared, not the creator.
    return provide();
  }

  private static final class SelectDebugDomainViewModelFactoryHolder {
    private static final SelectDebugDomainViewModelFactory INSTANCE = new SelectDebugDomainViewModelFactory();

    static SelectDebugDomainViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
