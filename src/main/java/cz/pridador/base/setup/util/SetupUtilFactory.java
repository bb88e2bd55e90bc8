package cz.pridador.base.setup.util;

import app.google.DeviceProvider;
import country.CountryRepository;
import repository.LocaleCountryRepository;
import user.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a CountrySetupLocaleManager from five providers. Each get() resolves them first to fifth,
 * because Java evaluates arguments left to right, and returns a new manager.
 */
public final class SetupUtilFactory implements Factory<CountrySetupLocaleManager> {
    private final Provider<UserRepository<?, ?>> firstProvider;
    private final Provider<LocaleCountryRepository> secondProvider;
    private final Provider<CountryRepository> thirdProvider;
    private final Provider<MigrateServerSetupProvider> fourthProvider;
    private final Provider<DeviceProvider> fifthProvider;

    public SetupUtilFactory(Provider<UserRepository<?, ?>> firstProvider,
            Provider<LocaleCountryRepository> secondProvider, Provider<CountryRepository> thirdProvider,
            Provider<MigrateServerSetupProvider> fourthProvider, Provider<DeviceProvider> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Only stores the providers; nothing is resolved here.
     */
    public static SetupUtilFactory create(Provider<UserRepository<?, ?>> firstProvider,
            Provider<LocaleCountryRepository> secondProvider, Provider<CountryRepository> thirdProvider,
            Provider<MigrateServerSetupProvider> fourthProvider, Provider<DeviceProvider> fifthProvider) {
        return new SetupUtilFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Passed by position to the CountrySetupLocaleManager constructor. Keep this order in step
     * with it. Both type arguments of UserRepository are wildcards, so any parameterization fits.
     */
    public static CountrySetupLocaleManager newInstance(UserRepository<?, ?> userRepository,
            LocaleCountryRepository localeCountryRepository, CountryRepository countryRepository,
            MigrateServerSetupProvider migrateServerSetupProvider, DeviceProvider deviceProvider) {
        return new CountrySetupLocaleManager(userRepository, localeCountryRepository, countryRepository, migrateServerSetupProvider, deviceProvider);
    }

    @Override
    public CountrySetupLocaleManager get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    }
}
