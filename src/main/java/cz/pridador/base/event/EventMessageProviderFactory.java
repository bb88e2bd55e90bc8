/*
 * Produces the EventMessageProvider by calling provideEventMessageProvider on a held
 * EventMessageModule, passing the set of EventMessageSource values from a provider. Unlike the
 * static module calls in other factories, the module here is an object passed in at construction
 * and reused on every get().
 */
package cz.pridador.base.event;

import cz.pridador.base.utils.event.EventMessageProvider;
import cz.pridador.base.utils.event.EventMessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Set;

public final class EventMessageProviderFactory implements Factory<EventMessageProvider> {
    private final EventMessageModule module;
    private final Provider<Set<EventMessageSource>> sources;

    public EventMessageProviderFactory(EventMessageModule eventMessageModule, Provider<Set<EventMessageSource>> provider) {
        this.module = eventMessageModule;
        this.sources = provider;
    }

    public static EventMessageProviderFactory create(EventMessageModule eventMessageModule, Provider<Set<EventMessageSource>> provider) {
        return new EventMessageProviderFactory(eventMessageModule, provider);
    }

    public static EventMessageProvider provide(EventMessageModule eventMessageModule, Set<EventMessageSource> set) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(eventMessageModule.provideEventMessageProvider(set));
    }

    @Override // dagger.Factory, inject.Provider
    public EventMessageProvider get() {
        return provide(module, sources.get());
    }
}
