/*
 * Turns a kotlinx Json instance into a Retrofit Converter.Factory by passing it to
 * NetworkModule.provideJsonSerializationFactory.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.serialization.json.Json;
import retrofit2.Converter;
import javax.inject.Provider;

public final class JsonSerializationFactoryProvider implements Factory<Converter.Factory> {
   private final Provider<Json> jsonProvider;

   public JsonSerializationFactoryProvider(Provider<Json> jsonProvider) {
      this.jsonProvider = jsonProvider;
   }

   public static JsonSerializationFactoryProvider create(Provider<Json> jsonProvider) {
      return new JsonSerializationFactoryProvider(jsonProvider);
   }

   public static Converter.Factory provideJsonSerializationFactory(Json json) {
      return Preconditions.checkNotNullFromProvides(NetworkModule.provideJsonSerializationFactory(json));
   }

   @Override
   public Converter.Factory get() {
      // The Json is fetched from its provider on each get() and passed straight through. A null
      // Converter.Factory from the module throws a NullPointerException.
      return provideJsonSerializationFactory(this.jsonProvider.get());
   }
}
