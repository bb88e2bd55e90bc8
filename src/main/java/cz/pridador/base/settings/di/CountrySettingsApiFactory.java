/*
 * Dagger factory for CountryKtorService, delegating to CountryModule. It keeps a Provider of
 * HttpClient and passes that Provider, not a resolved client, into the module.
 */
package cz.pridador.base.settings.di;

import cz.pridador.base.settings.api.country.CountryKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class CountrySettingsApiFactory implements Factory<CountryKtorService> {
    private final Provider<HttpClient> httpClient;

    public CountrySettingsApiFactory(Provider<HttpClient> httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * No HttpClient is requested here. The module receives the Provider and controls whether and
     * when get() is called on it.
     */
    @Override
    public CountryKtorService get() {
        return provideCountryApi(this.httpClient);
    }

    public static CountryKtorService provideCountryApi(Provider<HttpClient> httpClient) {
        return Preconditions.checkNotNullFromProvides(CountryModule.provideCountryKtorService(httpClient));
    }

    /**
     * Each call makes a new factory wrapping the given HttpClient provider.
     */
    public static CountrySettingsApiFactory create(Provider<HttpClient> httpClient) {
        return new CountrySettingsApiFactory(httpClient);
    }
}
