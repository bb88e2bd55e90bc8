/*
 * Creates DummyOrderNavigation for injection: create always returns the one static factory, while
 * get and newInstance each construct a new DummyOrderNavigation with no arguments.
 */
package navigation.dummy;

import dagger.internal.Factory;

public final class DummyOrderNavigationFactory implements Factory<DummyOrderNavigation> {
  private static final DummyOrderNavigationFactory INSTANCE = new DummyOrderNavigationFactory();

  @Override
  public DummyOrderNavigation get() {
    return newInstance();
  }

  public static DummyOrderNavigationFactory create() {
    return INSTANCE;
  }

  public static DummyOrderNavigation newInstance() {
    return new DummyOrderNavigation();
  }
}
