package cz.pridador.catalog.search.api;

import hu.f_2;
import wu.a_2;

public final class SearchApiFactory implements f_2<SuggestApiRepository> {
    private final a_2<SuggestKtorService> provider;

    public SearchApiFactory(a_2<SuggestKtorService> provider) {
        this.provider = provider;
    }

    public static SearchApiFactory create(a_2<SuggestKtorService> provider) {
        return new SearchApiFactory(provider);
    }

    /**
     * Hands over the provider itself rather than a resolved service, so this method resolves no
     * service on its own.
     */
    public static SuggestApiRepository newInstance(a_2<SuggestKtorService> provider) {
        return new SuggestApiRepository(provider);
    }

    @Override
    public SuggestApiRepository get() {
        return newInstance(provider);
    }
}
