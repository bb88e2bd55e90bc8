package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;

import kotlinx.serialization.json.Json;

/**
 * Stateless; create() always returns the single instance held by Holder.
 */
public final class JsonFactory implements f_2<Json> {
    @Override
    public Json get() {
        return provideInstance();
    }

    public static JsonFactory create() {
        return Holder.getINSTANCE();
    }

    public static Json provideInstance() {
        return i_2.d(NetworkModule.provideSerialization());
    }

    /**
     * The holder is initialised on the first create() call, so the instance is built lazily and
     * once.
     */
    private static final class Holder {

        private static final JsonFactory INSTANCE = new JsonFactory();

        static JsonFactory getINSTANCE() {
            return INSTANCE;
        }
    }
}
