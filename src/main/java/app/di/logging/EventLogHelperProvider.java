/*
 * Dagger factory for EventLogger that resolves a Context and a kotlinx Json from their providers
 * on each get() and hands both to EventLogModule.provideEventLogHelper. The static
 * provideEventLogHelper accepts already-resolved values, so callers holding both can skip the
 * providers. A null module result is rejected through Preconditions.checkNotNull.
 */
package app.di.logging;

import android.content.Context;

import app.logging.api.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLogHelperProvider implements Factory<EventLogger> {

    private final Provider<Context> contextProvider;
    private final Provider<kotlinx.serialization.json.Json> jsonProvider;

    public EventLogHelperProvider(Provider<Context> contextProvider, Provider<kotlinx.serialization.json.Json> jsonProvider) {
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static EventLogHelperProvider create(Provider<Context> contextProvider, Provider<kotlinx.serialization.json.Json> jsonProvider) {
        return new EventLogHelperProvider(contextProvider, jsonProvider);
    }

    public static EventLogger provideEventLogHelper(Context context, kotlinx.serialization.json.Json json) {
        return Preconditions.checkNotNull(EventLogModule.provideEventLogHelper(context, json));
    }

    @Override
    public EventLogger get() {
        // The context provider is resolved before the json provider, following Java's
        // left-to-right argument evaluation.
        return provideEventLogHelper(this.contextProvider.get(), this.jsonProvider.get());
    }
}
