package cz.pridador.media.settings.repository;

import cz.pridador.base.settings.api.country.CountryKtorService;
import hu.f_2;
import app.logging.api.EventLogger;
import user.LocaleCountryRepository;
import user.UserRepository;
import wu.a_2;

public final class CountrySettingsRepositoryFactory implements f_2<MediaCountryApiRepository> {
  private final a_2<LocaleCountryRepository> localeCountryRepository;

  private final a_2<CountryKtorService> countryKtorService;

  private final a_2<EventLogger> eventLogger;

  private final a_2<UserRepository<?, ?>> userRepository;

  public CountrySettingsRepositoryFactory(a_2<LocaleCountryRepository> localeCountryRepository,
      a_2<CountryKtorService> countryKtorService, a_2<EventLogger> eventLogger,
      a_2<UserRepository<?, ?>> userRepository) {
    this.localeCountryRepository = localeCountryRepository;
    this.countryKtorService = countryKtorService;
    this.eventLogger = eventLogger;
    this.userRepository = userRepository;
  }

  public static CountrySettingsRepositoryFactory create(
      a_2<LocaleCountryRepository> localeCountryRepository,
      a_2<CountryKtorService> countryKtorService, a_2<EventLogger> eventLogger,
      a_2<UserRepository<?, ?>> userRepository) {
    return new CountrySettingsRepositoryFactory(localeCountryRepository, countryKtorService, eventLogger, userRepository);
  }

  /**
   * countryKtorService stays a provider while the other three arrive resolved, because
   * MediaCountryApiRepository's constructor takes it in that form.
   */
  public static MediaCountryApiRepository newInstance(LocaleCountryRepository localeCountryRepository,
      a_2<CountryKtorService> countryKtorService, EventLogger eventLogger,
      UserRepository<?, ?> userRepository) {
    return new MediaCountryApiRepository(localeCountryRepository, countryKtorService, eventLogger, userRepository);
  }

  /**
   * Resolves localeCountryRepository, eventLogger and userRepository on each call but passes
   * countryKtorService through unchanged, so that service is never fetched here.
   */
  @Override
  public MediaCountryApiRepository get() {
    return newInstance(localeCountryRepository.get(), countryKtorService, eventLogger.get(), userRepository.get());
  }
}
