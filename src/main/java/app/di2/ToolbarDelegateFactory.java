package app.di2;

import cz.pridador.base.delegate.toolbar.ToolbarDelegate;
import cz.pridador.base.utils.event.EventMessageProvider;

import hu.f_2;

/**
 * Each get() builds a new SearchToolbarDelegates.
 */
public final class ToolbarDelegateFactory implements f_2<SearchToolbarDelegates> {
    private final wu.a_2<ToolbarDelegate.Factory> delegateProvider;
    private final wu.a_2<EventMessageProvider> eventBusProvider;

    public ToolbarDelegateFactory(wu.a_2<ToolbarDelegate.Factory> provider, wu.a_2<EventMessageProvider> provider2) {
        this.delegateProvider = provider;
        this.eventBusProvider = provider2;
    }

    public static ToolbarDelegateFactory create(wu.a_2<ToolbarDelegate.Factory> provider, wu.a_2<EventMessageProvider> provider2) {
        return new ToolbarDelegateFactory(provider, provider2);
    }

    public static SearchToolbarDelegates newInstance(ToolbarDelegate.Factory factory, gu.b_2<EventMessageProvider> provider) {
        return new SearchToolbarDelegates(factory, provider);
    }

    @Override
    public SearchToolbarDelegates get() {
        return newInstance(this.delegateProvider.get(), hu.e_2.a(this.eventBusProvider));
    }
}
