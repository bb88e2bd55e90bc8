package cz.pridador.base.net.di;

import cz.pridador.base.net.util.GsonConverterFactory;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import hu.f_2;
import hu.i_2;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import wu.a_2;

public final class RetrofitApiSvcWithoutCaptchaBuilderFactory implements f_2<Retrofit.Builder> {
   private final NetworkModule2 retrofitModule;
   private final a_2<OkHttpClient.Builder> clientBuilderProvider;
   private final a_2<GsonConverterFactory> configProvider;
   private final a_2<ServerRepository> serverConfigRepositoryProvider;

   public RetrofitApiSvcWithoutCaptchaBuilderFactory(
      NetworkModule2 retrofitModule,
      a_2<OkHttpClient.Builder> clientBuilderProvider,
      a_2<GsonConverterFactory> configProvider,
      a_2<ServerRepository> serverConfigRepositoryProvider
   ) {
      this.retrofitModule = retrofitModule;
      this.clientBuilderProvider = clientBuilderProvider;
      this.configProvider = configProvider;
      this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
   }

   public static RetrofitApiSvcWithoutCaptchaBuilderFactory create(
      NetworkModule2 retrofitModule,
      a_2<OkHttpClient.Builder> clientBuilderProvider,
      a_2<GsonConverterFactory> configProvider,
      a_2<ServerRepository> serverConfigRepositoryProvider
   ) {
      return new RetrofitApiSvcWithoutCaptchaBuilderFactory(retrofitModule, clientBuilderProvider, configProvider, serverConfigRepositoryProvider);
   }

   /**
    * Takes an already resolved builder, so get() creates it before the module is called.
    * RetrofitApiSvcBuilderFactory passes the provider through instead.
    */
   public static Retrofit.Builder provideRetrofitApiSvcWithoutCaptchaBuilder(
      NetworkModule2 retrofitModule,
      OkHttpClient.Builder clientBuilder,
      GsonConverterFactory config,
      ServerRepository serverConfigRepository
   ) {
      return i_2.d(
         retrofitModule.provideRetrofitApiSvcWithoutCaptchaBuilder(clientBuilder, config, serverConfigRepository)
      );
   }

   @Override
   public Retrofit.Builder get() {
      // All three values are fetched in argument order on every call. A failure in any one stops
      // the call before the module runs.
      return provideRetrofitApiSvcWithoutCaptchaBuilder(
         this.retrofitModule,
         this.clientBuilderProvider.get(),
         this.configProvider.get(),
         this.serverConfigRepositoryProvider.get()
      );
   }
}
