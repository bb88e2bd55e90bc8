package cz.pridador.catalog.search.di;

import cz.pridador.catalog.search.api.SuggestKtorService;
import io.ktor.client.HttpClient;

import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class SearchSuggestServiceFactory implements f_2<SuggestKtorService> {
    private final a_2<HttpClient> provider;

    public SearchSuggestServiceFactory(a_2<HttpClient> provider) {
        this.provider = provider;
    }

    public static SearchSuggestServiceFactory create(a_2<HttpClient> provider) {
        return new SearchSuggestServiceFactory(provider);
    }

    /**
     * Takes the HttpClient provider rather than a client, so this method resolves no client and
     * SearchModule receives it unresolved.
     */
    public static SuggestKtorService provideSuggestService(a_2<HttpClient> httpClient) {
        return i_2.d(SearchModule.provideSuggestService(httpClient));
    }

    @Override
    public SuggestKtorService get() {
        return provideSuggestService(provider);
    }
}
