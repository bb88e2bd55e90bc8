/*
 * Dagger factory for RequestLogger2 that has no dependencies, so create() returns one shared
 * factory instance from a nested holder class. Sharing the factory does not share the logger. Each
 * get() calls EventLogModule.provideEventLogRequestLogger afresh and null-checks the result with
 * Preconditions.checkNotNull.
 */
package app.di.logging;

import cz.pridador.base.api.net.api.util.RequestLogger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventLogRequestLoggerProvider implements Factory<RequestLogger2> {

    public static EventLogRequestLoggerProvider create() {
        return SingletonHolder.getInstance();
    }

    public static RequestLogger2 provideEventLogRequestLogger() {
        return Preconditions.checkNotNull(EventLogModule.provideEventLogRequestLogger());
    }

    @Override
    public RequestLogger2 get() {
        return provideEventLogRequestLogger();
    }

    // Lazily holds the single shared instance
    private static final class SingletonHolder {
        private static final EventLogRequestLoggerProvider INSTANCE = new EventLogRequestLoggerProvider();

        static EventLogRequestLoggerProvider getInstance() {
            return INSTANCE;
        }
    }
}
