package app.setup;

import dagger.internal.Factory;

/**
 * Builds the age verification navigator, which needs no dependencies; one shared factory serves.
 */
public final class SetupProvider implements Factory<AgeVerificationNavigatorImpl> {
  @Override
  public AgeVerificationNavigatorImpl get() {
    return newInstance();
  }

  public static SetupProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AgeVerificationNavigatorImpl newInstance() {
    return new AgeVerificationNavigatorImpl();
  }

  private static final class InstanceHolder {
    private static final SetupProvider INSTANCE = new SetupProvider();
  }
}
