/*
 * Creates DummyContactsNavigation for injection: create always returns the one static factory,
 * while get and newInstance each construct a new DummyContactsNavigation with no arguments.
 */
package navigation.dummy;

import dagger.internal.Factory;

public final class DummyContactsNavigationFactory implements Factory<DummyContactsNavigation> {
  private static final DummyContactsNavigationFactory INSTANCE = new DummyContactsNavigationFactory();

  @Override
  public DummyContactsNavigation get() {
    return newInstance();
  }

  public static DummyContactsNavigationFactory create() {
    return INSTANCE;
  }

  public static DummyContactsNavigation newInstance() {
    return new DummyContactsNavigation();
  }
}
