/*
 * Supplies a SuggestKtorService by delegating to SearchModule.provideSuggestService. The
 * HttpClient provider is handed over unresolved, so the module decides when to obtain the client.
 * Each get() call invokes the module again, and this factory caches nothing.
 */
package cz.pridador.catalog.search.di;

import cz.pridador.catalog.search.api.SuggestKtorService;
import io.ktor.client.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchSuggestServiceFactory implements Factory<SuggestKtorService> {
    private final Provider<HttpClient> provider;

    public SearchSuggestServiceFactory(Provider<HttpClient> provider) {
        this.provider = provider;
    }

    public static SearchSuggestServiceFactory create(Provider<HttpClient> provider) {
        return new SearchSuggestServiceFactory(provider);
    }

    public static SuggestKtorService provideSuggestService(Provider<HttpClient> httpClient) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null service never enters the object graph.
        return Preconditions.checkNotNullFromProvides(SearchModule.provideSuggestService(httpClient));
    }

    @Override
    public SuggestKtorService get() {
        return provideSuggestService(provider);
    }
}
