package cz.pridador.base.settings.di;

import cz.pridador.base.settings.api.country.CountryKtorService;
import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

public final class CountrySettingsApiFactory implements f_2<CountryKtorService> {
    private final a_2<HttpClient> httpClient;

    /**
     * This stores the HttpClient holder itself. No client is fetched at construction.
     */
    public CountrySettingsApiFactory(a_2<HttpClient> httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public CountryKtorService get() {
        // The holder is passed on unresolved, so CountryModule receives it and not a client
        // instance.
        return provideCountryApi(this.httpClient);
    }

    public static CountryKtorService provideCountryApi(a_2<HttpClient> httpClient) {
        return i_2.d(CountryModule.provideCountryKtorService(httpClient));
    }

    public static CountrySettingsApiFactory create(a_2<HttpClient> httpClient) {
        return new CountrySettingsApiFactory(httpClient);
    }
}
