/*
 * Creates DummyPaymentNavigation for injection: create always returns the one static factory,
 * while get and newInstance each construct a new DummyPaymentNavigation with no arguments.
 */
package navigation.dummy;

import dagger.internal.Factory;

public final class DummyPaymentNavigationFactory implements Factory<DummyPaymentNavigation> {
  private static final DummyPaymentNavigationFactory INSTANCE = new DummyPaymentNavigationFactory();

  @Override
  public DummyPaymentNavigation get() {
    return newInstance();
  }

  public static DummyPaymentNavigationFactory create() {
    return INSTANCE;
  }

  public static DummyPaymentNavigation newInstance() {
    return new DummyPaymentNavigation();
  }
}
