package cz.pridador.base.setup.util;

import app.google.DeviceProvider;
import country.CountryRepository;
import user.LocaleCountryRepository;
import user.UserRepository;

import hu.f_2;
import wu.a_2;

/**
 * Builds a CountrySetupLocaleManager from five providers. Each get() resolves them first to fifth,
 * because Java evaluates arguments left to right, and returns a new manager.
 */
public final class SetupUtilFactory implements f_2<CountrySetupLocaleManager> {
    private final a_2<UserRepository<?, ?>> firstProvider;
    private final a_2<LocaleCountryRepository> secondProvider;
    private final a_2<CountryRepository> thirdProvider;
    private final a_2<MigrateServerSetupProvider> fourthProvider;
    private final a_2<DeviceProvider> fifthProvider;

    public SetupUtilFactory(a_2<UserRepository<?, ?>> firstProvider,
            a_2<LocaleCountryRepository> secondProvider, a_2<CountryRepository> thirdProvider,
            a_2<MigrateServerSetupProvider> fourthProvider, a_2<DeviceProvider> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Only stores the providers; nothing is resolved here.
     */
    public static SetupUtilFactory create(a_2<UserRepository<?, ?>> firstProvider,
            a_2<LocaleCountryRepository> secondProvider, a_2<CountryRepository> thirdProvider,
            a_2<MigrateServerSetupProvider> fourthProvider, a_2<DeviceProvider> fifthProvider) {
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
