/*
 * Builds SuggestApiRepository instances for Dagger's Factory contract. Each get() call creates a
 * new repository and passes it the SuggestKtorService provider itself, not a resolved service, so
 * when the service is obtained is up to the repository.
 */
package cz.pridador.catalog.search.api;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchApiFactory implements Factory<SuggestApiRepository> {
    private final Provider<SuggestKtorService> provider;

    public SearchApiFactory(Provider<SuggestKtorService> provider) {
        this.provider = provider;
    }

    public static SearchApiFactory create(Provider<SuggestKtorService> provider) {
        return new SearchApiFactory(provider);
    }

    public static SuggestApiRepository newInstance(Provider<SuggestKtorService> provider) {
        return new SuggestApiRepository(provider);
    }

    @Override
    public SuggestApiRepository get() {
        return newInstance(provider);
    }
}
