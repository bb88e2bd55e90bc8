/*
 * Supplies the kotlinx Json instance from the static NetworkModule.provideSerialization. create()
 * always returns one shared factory, held by a nested holder class that Java loads only on first
 * use.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class JsonFactory implements Factory<Json> {
    @Override
    public Json get() {
        // Each get() calls provideSerialization again; this class keeps no Json of its own.
        return provideInstance();
    }

    public static JsonFactory create() {
        return Holder.getINSTANCE();
    }

    public static Json provideInstance() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideSerialization());
    }

    private static final class Holder {

        private static final JsonFactory INSTANCE = new JsonFactory();

        static JsonFactory getINSTANCE() {
            return INSTANCE;
        }
    }
}
