package app.di2;

import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.utils.event.EventMessageProvider;

import dagger.internal.Factory;

/**
 * Each get() builds a new SearchToolbarDelegates.
 */
public final class ToolbarDelegateFactory implements Factory<SearchToolbarDelegates> {
    private final javax.inject.Provider<ToolbarDelegate.Factory> delegateProvider;
    private final javax.inject.Provider<EventMessageProvider> eventBusProvider;

    public ToolbarDelegateFactory(javax.inject.Provider<ToolbarDelegate.Factory> provider, javax.inject.Provider<EventMessageProvider> provider2) {
        this.delegateProvider = provider;
        this.eventBusProvider = provider2;
    }

    public static ToolbarDelegateFactory create(javax.inject.Provider<ToolbarDelegate.Factory> provider, javax.inject.Provider<EventMessageProvider> provider2) {
        return new ToolbarDelegateFactory(provider, provider2);
    }

    public static SearchToolbarDelegates newInstance(ToolbarDelegate.Factory factory, dagger.Lazy<EventMessageProvider> provider) {
        return new SearchToolbarDelegates(factory, provider);
    }

    @Override
    public SearchToolbarDelegates get() {
        return newInstance(this.delegateProvider.get(), dagger.internal.DoubleCheck.lazy(this.eventBusProvider));
    }
}
