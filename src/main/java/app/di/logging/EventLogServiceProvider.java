/*
 * Dagger factory for EventLogKtorService that keeps a Provider of the Ktor HttpClient. It passes
 * that Provider itself, not a resolved client, to EventLogModule.provideEventLogService, so when
 * the client is obtained is decided by that module method. The returned service is null-checked
 * with Preconditions.checkNotNull on every get().
 */
package app.di.logging;

import cz.pridador.base.log.event.api.EventLogKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLogServiceProvider implements Factory<EventLogKtorService> {

    private final Provider<io.ktor.client.HttpClient> clientProvider;

    public EventLogServiceProvider(Provider<io.ktor.client.HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static EventLogServiceProvider create(Provider<io.ktor.client.HttpClient> clientProvider) {
        return new EventLogServiceProvider(clientProvider);
    }

    public static EventLogKtorService provideEventLogService(Provider<io.ktor.client.HttpClient> clientProvider) {
        return Preconditions.checkNotNull(EventLogModule.provideEventLogService(clientProvider));
    }

    @Override
    public EventLogKtorService get() {
        return provideEventLogService(this.clientProvider);
    }
}
