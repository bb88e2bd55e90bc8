package cz.pridador.base.contact.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

public final class BillingInfoViewModelFactory implements f_2<ViewModelCreator<?>> {
  public static BillingInfoViewModelFactory create() {
    return BillingInfoViewModelFactoryHolder.instance();
  }

  public static ViewModelCreator<?> provide() {
    return i_2.d(ContactModule.providesBillingInfoViewModel());
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide();
  }

  /**
   * Holder class: INSTANCE is created on the first create() call, and JVM class initialization
   * makes that thread-safe. The factory has no state, so one instance serves all callers.
   */
  private static final class BillingInfoViewModelFactoryHolder {
    private static final BillingInfoViewModelFactory INSTANCE = new BillingInfoViewModelFactory();

    static BillingInfoViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
