/*
 * Supplies LogoutSignalRepository objects; the factory is one shared instance, but get and
 * provideRepository build a new repository on every call.
 */
package cz.pridador.base.identity.login.repository;

import dagger.internal.Factory;

public final class LoginRepositoryModule implements Factory<LogoutSignalRepository> {
  @Override
  public LogoutSignalRepository get() {
    return provideRepository();
  }

  public static LoginRepositoryModule getInstance() {
    return InstanceHolder.getInstance();
  }

  public static LogoutSignalRepository provideRepository() {
    return new LogoutSignalRepository();
  }

  /**
   * The JVM initializes this holder class on the first getInstance call, so INSTANCE is created
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static LoginRepositoryModule getInstance() {
      return INSTANCE;
    }

    private static final LoginRepositoryModule INSTANCE = new LoginRepositoryModule();
  }
}
