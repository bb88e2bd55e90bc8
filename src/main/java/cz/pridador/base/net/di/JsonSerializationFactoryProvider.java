package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;
import kotlinx.serialization.json.Json;
import retrofit2.Converter;
import wu.a_2;

/**
 * Resolves the Json value on each get() and hands it to a static NetworkModule method that builds
 * the converter.
 */
public final class JsonSerializationFactoryProvider implements f_2<Converter.Factory> {
   private final a_2<Json> jsonProvider;

   public JsonSerializationFactoryProvider(a_2<Json> jsonProvider) {
      this.jsonProvider = jsonProvider;
   }

   public static JsonSerializationFactoryProvider create(a_2<Json> jsonProvider) {
      return new JsonSerializationFactoryProvider(jsonProvider);
   }

   public static Converter.Factory provideJsonSerializationFactory(Json json) {
      return i_2.d(NetworkModule.provideJsonSerializationFactory(json));
   }

   @Override
   public Converter.Factory get() {
      return provideJsonSerializationFactory(this.jsonProvider.get());
   }
}
