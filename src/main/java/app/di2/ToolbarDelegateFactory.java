/*
 * Dagger factory that builds a SearchToolbarDelegates from a ToolbarDelegate.Factory and a lazily
 * fetched EventMessageProvider. create stores the two providers, and get reads them on every call.
 */
package app.di2;

import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.utils.event.EventMessageProvider;

import dagger.internal.Factory;

public final class ToolbarDelegateFactory implements Factory<SearchToolbarDelegates> {
    private final javax.inject.Provider<ToolbarDelegate.Factory> delegateProvider;
    private final javax.inject.Provider<EventMessageProvider> eventBusProvider;

    public ToolbarDelegateFactory(javax.inject.Provider<ToolbarDelegate.Factory> delegateProvider, javax.inject.Provider<EventMessageProvider> eventBusProvider) {
        this.delegateProvider = delegateProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static ToolbarDelegateFactory create(javax.inject.Provider<ToolbarDelegate.Factory> delegateProvider, javax.inject.Provider<EventMessageProvider> eventBusProvider) {
        return new ToolbarDelegateFactory(delegateProvider, eventBusProvider);
    }

    public static SearchToolbarDelegates newInstance(ToolbarDelegate.Factory factory, dagger.Lazy<EventMessageProvider> eventBus) {
        return new SearchToolbarDelegates(factory, eventBus);
    }

    @Override
    public SearchToolbarDelegates get() {
        // Each get builds a new object. The delegate factory is fetched immediately, while the
        // event bus provider is wrapped in DoubleCheck.lazy, so the bus is fetched on the first
        // Lazy.get and then cached for that Lazy only.
        return newInstance(this.delegateProvider.get(), dagger.internal.DoubleCheck.lazy(this.eventBusProvider));
    }
}
