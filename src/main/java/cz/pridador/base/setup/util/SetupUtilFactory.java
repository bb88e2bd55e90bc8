/*
 * Supplies CountrySetupLocaleManager instances from five dependencies: user, locale-country and
 * country repositories, a MigrateServerSetupProvider and a DeviceProvider. create only stores the
 * five Providers. get resolves each of them once per call and passes the values to newInstance,
 * which invokes the constructor. No instance is cached here, so each get yields a fresh manager.
 */
package cz.pridador.base.setup.util;

import app.google.DeviceProvider;
import country.CountryRepository;
import repository.LocaleCountryRepository;
import user.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetupUtilFactory implements Factory<CountrySetupLocaleManager> {
    /**
     * The wildcards leave the repository's two type arguments unknown to this factory; it only
     * passes the object along.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;
    private final Provider<LocaleCountryRepository> localeCountryRepositoryProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    private final Provider<MigrateServerSetupProvider> migrateServerSetupProviderProvider;
    private final Provider<DeviceProvider> deviceProviderProvider;

    public SetupUtilFactory(Provider<UserRepository<?, ?>> userRepositoryProvider,
            Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider,
            Provider<MigrateServerSetupProvider> migrateServerSetupProviderProvider, Provider<DeviceProvider> deviceProviderProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.migrateServerSetupProviderProvider = migrateServerSetupProviderProvider;
        this.deviceProviderProvider = deviceProviderProvider;
    }

    public static SetupUtilFactory create(Provider<UserRepository<?, ?>> userRepositoryProvider,
            Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider,
            Provider<MigrateServerSetupProvider> migrateServerSetupProviderProvider, Provider<DeviceProvider> deviceProviderProvider) {
        return new SetupUtilFactory(userRepositoryProvider, localeCountryRepositoryProvider, countryRepositoryProvider, migrateServerSetupProviderProvider, deviceProviderProvider);
    }

    /**
     * Arguments are forwarded in the same order to the CountrySetupLocaleManager constructor, so a
     * change to that constructor's parameters needs the same change here, in create and in get.
     */
    public static CountrySetupLocaleManager newInstance(UserRepository<?, ?> userRepository,
            LocaleCountryRepository localeCountryRepository, CountryRepository countryRepository,
            MigrateServerSetupProvider migrateServerSetupProvider, DeviceProvider deviceProvider) {
        return new CountrySetupLocaleManager(userRepository, localeCountryRepository, countryRepository, migrateServerSetupProvider, deviceProvider);
    }

    @Override
    public CountrySetupLocaleManager get() {
        // Each call asks every Provider again, left to right, so the result uses whatever the
        // Providers return at that moment.
        return newInstance(userRepositoryProvider.get(), localeCountryRepositoryProvider.get(), countryRepositoryProvider.get(), migrateServerSetupProviderProvider.get(), deviceProviderProvider.get());
    }
}
