/*
 * Returns a new PaymentFormActionResolver on every get call; getInstance hands out one shared
 * factory, created on first use through the nested holder class.
 */
package app.factory.injection;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<PaymentFormActionResolver> {
  private static final class Holder {
    private static final InstanceFactory INSTANCE = new InstanceFactory();
  }

  public static InstanceFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static PaymentFormActionResolver newInstance() {
    return new PaymentFormActionResolver();
  }

  @Override
  public PaymentFormActionResolver get() {
    return newInstance();
  }
}
