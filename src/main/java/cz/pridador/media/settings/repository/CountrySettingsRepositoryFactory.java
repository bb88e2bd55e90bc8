/*
 * Constructs a MediaCountryApiRepository from a LocaleCountryRepository, a CountryKtorService, an
 * EventLogger and a UserRepository. Three of the four providers are resolved in get() before
 * construction. The CountryKtorService provider is forwarded as is, so the repository receives the
 * provider, not a service instance.
 */
package cz.pridador.media.settings.repository;

import cz.pridador.base.settings.api.country.CountryKtorService;
import dagger.internal.Factory;
import app.logging.api.EventLogger;
import repository.LocaleCountryRepository;
import user.UserRepository;
import javax.inject.Provider;

public final class CountrySettingsRepositoryFactory implements Factory<MediaCountryApiRepository> {
  private final Provider<LocaleCountryRepository> localeCountryRepository;

  /**
   * Never resolved by this factory; newInstance takes a Provider here, unlike the other three
   * dependencies.
   */
  private final Provider<CountryKtorService> countryKtorService;

  private final Provider<EventLogger> eventLogger;

  /**
   * Wildcard type arguments let any UserRepository parameterization be bound here.
   */
  private final Provider<UserRepository<?, ?>> userRepository;

  public CountrySettingsRepositoryFactory(Provider<LocaleCountryRepository> localeCountryRepository,
      Provider<CountryKtorService> countryKtorService, Provider<EventLogger> eventLogger,
      Provider<UserRepository<?, ?>> userRepository) {
    this.localeCountryRepository = localeCountryRepository;
    this.countryKtorService = countryKtorService;
    this.eventLogger = eventLogger;
    this.userRepository = userRepository;
  }

  public static CountrySettingsRepositoryFactory create(
      Provider<LocaleCountryRepository> localeCountryRepository,
      Provider<CountryKtorService> countryKtorService, Provider<EventLogger> eventLogger,
      Provider<UserRepository<?, ?>> userRepository) {
    return new CountrySettingsRepositoryFactory(localeCountryRepository, countryKtorService, eventLogger, userRepository);
  }

  /**
   * Parameter order is fixed by the repository constructor: locale repository, service provider,
   * logger, user repository.
   */
  public static MediaCountryApiRepository newInstance(LocaleCountryRepository localeCountryRepository,
      Provider<CountryKtorService> countryKtorService, EventLogger eventLogger,
      UserRepository<?, ?> userRepository) {
    return new MediaCountryApiRepository(localeCountryRepository, countryKtorService, eventLogger, userRepository);
  }

  @Override
  public MediaCountryApiRepository get() {
    return newInstance(localeCountryRepository.get(), countryKtorService, eventLogger.get(), userRepository.get());
  }
}
