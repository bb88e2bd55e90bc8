package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;
import okhttp3.OkHttpClient;
import wu.a_2;

public final class OkHttpClientBuilderFactory implements f_2<OkHttpClient.Builder> {
   private final NetworkModule2 retrofitModule;
   private final a_2<OkHttpClient> clientBuilderProvider;

   public OkHttpClientBuilderFactory(NetworkModule2 retrofitModule, a_2<OkHttpClient> clientBuilderProvider) {
      this.retrofitModule = retrofitModule;
      this.clientBuilderProvider = clientBuilderProvider;
   }

   public static OkHttpClientBuilderFactory create(NetworkModule2 retrofitModule, a_2<OkHttpClient> clientBuilderProvider) {
      return new OkHttpClientBuilderFactory(retrofitModule, clientBuilderProvider);
   }

   /**
    * The provider itself, not its value, goes to the module, so the client is resolved only when
    * the module asks for it. NoLoggingOkHttpBuilderFactory resolves its client first instead.
    */
   public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule2 retrofitModule, a_2<OkHttpClient> clientBuilderProvider) {
      return i_2.d(retrofitModule.provideOkHttpClientBuilder(clientBuilderProvider));
   }

   @Override
   public OkHttpClient.Builder get() {
      return provideOkHttpClientBuilder(this.retrofitModule, this.clientBuilderProvider);
   }
}
