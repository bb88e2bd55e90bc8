package cz.pridador.base.identity.login.repository;

import hu.f_2;

/**
 * The module holds no state; one shared instance lives in InstanceHolder, yet provideRepository
 * returns a new LogoutSignalRepository on every call.
 */
public final class LoginRepositoryModule implements f_2<LogoutSignalRepository> {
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
   * INSTANCE is created when this holder class is first initialized, which happens on the first
   * getInstance call.
   */
  private static final class InstanceHolder {
    static LoginRepositoryModule getInstance() {
      return INSTANCE;
    }

    private static final LoginRepositoryModule INSTANCE = new LoginRepositoryModule();
  }
}
