/*
 * Returns a new PaymentSummaryActionResolver on every get call; getInstance hands out one shared
 * factory, created on first use through the nested holder class.
 */
package app.factory.injection;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<PaymentSummaryActionResolver> {
  private static final class Holder {
    private static final ServiceFactory INSTANCE = new ServiceFactory();
  }

  public static ServiceFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static PaymentSummaryActionResolver newInstance() {
    return new PaymentSummaryActionResolver();
  }

  @Override
  public PaymentSummaryActionResolver get() {
    return newInstance();
  }
}
