package cz.pridador.base.identity.repository.register;

import app.logging.api.EventLogger;
import cz.pridador.base.identity.api.RegisterKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a fresh RegisterApiRepository, and nothing is cached between calls.
 */
public final class RegisterRepositoryFactory implements Factory<RegisterApiRepository> {
  private final Provider<RegisterKtorService> identityApiProvider;

  private final Provider<EventLogger> settingsProvider;

  public RegisterRepositoryFactory(Provider<RegisterKtorService> identityApiProvider,
      Provider<EventLogger> settingsProvider) {
    this.identityApiProvider = identityApiProvider;
    this.settingsProvider = settingsProvider;
  }

  public static RegisterRepositoryFactory create(
      Provider<RegisterKtorService> identityApiProvider, Provider<EventLogger> settingsProvider) {
    return new RegisterRepositoryFactory(identityApiProvider, settingsProvider);
  }

  /**
   * The service stays a Provider, so resolving it is left to the repository, while the logger
   * arrives already resolved.
   */
  public static RegisterApiRepository newInstance(Provider<RegisterKtorService> identityApi,
      EventLogger settings) {
    return new RegisterApiRepository(identityApi, settings);
  }

  @Override
  public RegisterApiRepository get() {
    // The service is handed over as a provider, not resolved here
    return newInstance(identityApiProvider, settingsProvider.get());
  }
}
