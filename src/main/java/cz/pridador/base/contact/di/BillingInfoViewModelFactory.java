/*
 * Provides the billing-info ViewModelCreator from ContactModule. That module method takes no
 * inputs, so the factory has no state and create() hands back one shared instance.
 */
package cz.pridador.base.contact.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingInfoViewModelFactory implements Factory<ViewModelCreator<?>> {
  public static BillingInfoViewModelFactory create() {
    return BillingInfoViewModelFactoryHolder.instance();
  }

  public static ViewModelCreator<?> provide() {
    return Preconditions.checkNotNullFromProvides(ContactModule.providesBillingInfoViewModel());
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide();
  }

  /**
   * The JVM creates INSTANCE once, when it first initializes this nested class on the first
   * create() call.
   */
  private static final class BillingInfoViewModelFactoryHolder {
    private static final BillingInfoViewModelFactory INSTANCE = new BillingInfoViewModelFactory();

    static BillingInfoViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
