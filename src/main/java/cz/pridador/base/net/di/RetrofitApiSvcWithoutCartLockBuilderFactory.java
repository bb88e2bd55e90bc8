package cz.pridador.base.net.di;

import cz.pridador.base.net.util.GsonConverterFactory;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import hu.f_2;
import hu.i_2;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import wu.a_2;

/**
 * Same shape as the WithoutCaptcha variant: the client builder, converter factory and repository
 * are all resolved before the module is called.
 */
public final class RetrofitApiSvcWithoutCartLockBuilderFactory implements f_2<Retrofit.Builder> {
   private final NetworkModule2 retrofitModule;
   private final a_2<OkHttpClient.Builder> clientBuilderProvider;
   private final a_2<GsonConverterFactory> configProvider;
   private final a_2<ServerRepository> serverConfigRepositoryProvider;

   public RetrofitApiSvcWithoutCartLockBuilderFactory(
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

   public static RetrofitApiSvcWithoutCartLockBuilderFactory create(
      NetworkModule2 retrofitModule,
      a_2<OkHttpClient.Builder> clientBuilderProvider,
      a_2<GsonConverterFactory> configProvider,
      a_2<ServerRepository> serverConfigRepositoryProvider
   ) {
      return new RetrofitApiSvcWithoutCartLockBuilderFactory(retrofitModule, clientBuilderProvider, configProvider, serverConfigRepositoryProvider);
   }

   /**
    * The builder argument is a resolved value, not a provider. Callers must create it before this
    * method runs.
    */
   public static Retrofit.Builder provideRetrofitApiSvcWithoutCartLockBuilder(
      NetworkModule2 retrofitModule,
      OkHttpClient.Builder clientBuilder,
      GsonConverterFactory config,
      ServerRepository serverConfigRepository
   ) {
      return i_2.d(
         retrofitModule.provideRetrofitApiSvcWithoutCartLockBuilder(clientBuilder, config, serverConfigRepository)
      );
   }

   @Override
   public Retrofit.Builder get() {
      return provideRetrofitApiSvcWithoutCartLockBuilder(
         this.retrofitModule,
         this.clientBuilderProvider.get(),
         this.configProvider.get(),
         this.serverConfigRepositoryProvider.get()
      );
   }
}
