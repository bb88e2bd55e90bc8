/*
 * Creates DummyServiceController for injection: create always returns the one static factory,
 * while get and newInstance each construct a new DummyServiceController with no arguments.
 */
package navigation.dummy;

import dagger.internal.Factory;

public final class DummyServiceControllerFactory implements Factory<DummyServiceController> {
  private static final DummyServiceControllerFactory INSTANCE = new DummyServiceControllerFactory();

  @Override
  public DummyServiceController get() {
    return newInstance();
  }

  public static DummyServiceControllerFactory create() {
    return INSTANCE;
  }

  public static DummyServiceController newInstance() {
    return new DummyServiceController();
  }
}
