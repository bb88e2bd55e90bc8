/*
 * Creates DummyCartNavigation for injection: create always returns the one static factory, while
 * get and newInstance each construct a new DummyCartNavigation with no arguments.
 */
package navigation.dummy;

import dagger.internal.Factory;

public final class DummyCartNavigationFactory implements Factory<DummyCartNavigation> {
  private static final DummyCartNavigationFactory INSTANCE = new DummyCartNavigationFactory();

  @Override
  public DummyCartNavigation get() {
    return newInstance();
  }

  public static DummyCartNavigationFactory create() {
    return INSTANCE;
  }

  public static DummyCartNavigation newInstance() {
    return new DummyCartNavigation();
  }
}
