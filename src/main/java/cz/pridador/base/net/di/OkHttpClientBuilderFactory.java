/*
 * Produces an OkHttpClient.Builder from NetworkModule2.provideOkHttpClientBuilder. It hands over a
 * Provider<OkHttpClient> unresolved, so the module chooses if and when a client is obtained.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
   private final NetworkModule2 retrofitModule;
   /**
    * Despite its name, this field supplies OkHttpClient instances, not builders.
    */
   private final Provider<OkHttpClient> clientBuilderProvider;

   public OkHttpClientBuilderFactory(NetworkModule2 retrofitModule, Provider<OkHttpClient> clientBuilderProvider) {
      this.retrofitModule = retrofitModule;
      this.clientBuilderProvider = clientBuilderProvider;
   }

   public static OkHttpClientBuilderFactory create(NetworkModule2 retrofitModule, Provider<OkHttpClient> clientBuilderProvider) {
      return new OkHttpClientBuilderFactory(retrofitModule, clientBuilderProvider);
   }

   public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule2 retrofitModule, Provider<OkHttpClient> clientBuilderProvider) {
      return Preconditions.checkNotNullFromProvides(retrofitModule.provideOkHttpClientBuilder(clientBuilderProvider));
   }

   @Override
   public OkHttpClient.Builder get() {
      // Unlike the no-logging variant, get() does not call clientBuilderProvider.get() itself; the
      // provider object goes straight to the module.
      return provideOkHttpClientBuilder(this.retrofitModule, this.clientBuilderProvider);
   }
}
