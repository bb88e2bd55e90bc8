/*
 * Creates DummyVendorNavigation for injection: create always returns the one static factory, while
 * get and newInstance each construct a new DummyVendorNavigation with no arguments.
 */
package navigation.dummy;

import dagger.internal.Factory;

public final class DummyVendorNavigationFactory implements Factory<DummyVendorNavigation> {
  private static final DummyVendorNavigationFactory INSTANCE = new DummyVendorNavigationFactory();

  @Override
  public DummyVendorNavigation get() {
    return newInstance();
  }

  public static DummyVendorNavigationFactory create() {
    return INSTANCE;
  }

  public static DummyVendorNavigation newInstance() {
    return new DummyVendorNavigation();
  }
}
