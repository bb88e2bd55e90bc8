/*
 * Supplies the set of EventMessageSource values by calling provideEventMessageSources on a held
 * EventMessageModule. This is the set type that EventMessageProviderFactory reads through its
 * provider.
 */
package cz.pridador.base.event;

import cz.pridador.base.utils.event.EventMessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class EventMessageSourcesFactory implements Factory<Set<EventMessageSource>> {
    private final EventMessageModule module;

    public EventMessageSourcesFactory(EventMessageModule eventMessageModule) {
        this.module = eventMessageModule;
    }

    public static EventMessageSourcesFactory create(EventMessageModule eventMessageModule) {
        return new EventMessageSourcesFactory(eventMessageModule);
    }

    public static Set<EventMessageSource> provide(EventMessageModule eventMessageModule) {
        // Whether each call returns the same set or a new one is up to the module method, and a
        // null set is rejected here.
        return Preconditions.checkNotNullFromProvides(eventMessageModule.provideEventMessageSources());
    }

    @Override // dagger.Factory, inject.Provider
    public Set<EventMessageSource> get() {
        return provide(module);
    }
}
