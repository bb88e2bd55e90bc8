/*
 * A Dagger factory that builds RegisterApiRepository objects. create() and the constructor only
 * store the two providers. Each get() resolves the EventLogger but forwards the
 * RegisterKtorService provider unchanged, then delegates to newInstance(), so every call returns a
 * new repository.
 */
package cz.pridador.base.identity.repository.register;

import app.logging.api.EventLogger;
import cz.pridador.base.identity.api.RegisterKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterRepositoryFactory implements Factory<RegisterApiRepository> {
  private final Provider<RegisterKtorService> identityApiProvider;

  /**
   * This provider is resolved on every get(), so each new repository receives whatever logger it
   * yields at that moment.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  public RegisterRepositoryFactory(Provider<RegisterKtorService> identityApiProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.identityApiProvider = identityApiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static RegisterRepositoryFactory create(
      Provider<RegisterKtorService> identityApiProvider, Provider<EventLogger> eventLoggerProvider) {
    return new RegisterRepositoryFactory(identityApiProvider, eventLoggerProvider);
  }

  public static RegisterApiRepository newInstance(Provider<RegisterKtorService> identityApi,
      EventLogger eventLogger) {
    return new RegisterApiRepository(identityApi, eventLogger);
  }

  @Override
  public RegisterApiRepository get() {
    // The service is handed over as a provider, not resolved here
    return newInstance(identityApiProvider, eventLoggerProvider.get());
  }
}
