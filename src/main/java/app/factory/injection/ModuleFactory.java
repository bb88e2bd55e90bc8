/*
 * Returns a new PaymentDetailsActionResolver on every get call; getInstance hands out one shared
 * factory, created on first use through the nested holder class.
 */
package app.factory.injection;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory<PaymentDetailsActionResolver> {
  private static final class Holder {
    private static final ModuleFactory INSTANCE = new ModuleFactory();
  }

  public static ModuleFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static PaymentDetailsActionResolver newInstance() {
    return new PaymentDetailsActionResolver();
  }

  @Override
  public PaymentDetailsActionResolver get() {
    return newInstance();
  }
}
