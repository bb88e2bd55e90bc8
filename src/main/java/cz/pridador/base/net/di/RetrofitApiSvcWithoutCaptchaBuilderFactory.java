/*
 * Produces a Retrofit.Builder through NetworkModule2.provideRetrofitApiSvcWithoutCaptchaBuilder
 * from an OkHttpClient.Builder, a GsonConverterFactory and a ServerRepository, all resolved from
 * providers before the module runs. Its shape matches the base Retrofit factory, except that the
 * client builder is resolved here. The module therefore receives one concrete builder per get()
 * rather than a provider.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.net.util.GsonConverterFactory;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class RetrofitApiSvcWithoutCaptchaBuilderFactory implements Factory<Retrofit.Builder> {
   private final NetworkModule2 retrofitModule;
   /**
    * Resolved once per get(), so the module sees exactly one OkHttpClient.Builder per call and
    * cannot request another.
    */
   private final Provider<OkHttpClient.Builder> clientBuilderProvider;
   private final Provider<GsonConverterFactory> converterFactoryProvider;
   private final Provider<ServerRepository> serverConfigRepositoryProvider;

   public RetrofitApiSvcWithoutCaptchaBuilderFactory(
      NetworkModule2 retrofitModule,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider
   ) {
      this.retrofitModule = retrofitModule;
      this.clientBuilderProvider = clientBuilderProvider;
      this.converterFactoryProvider = converterFactoryProvider;
      this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
   }

   public static RetrofitApiSvcWithoutCaptchaBuilderFactory create(
      NetworkModule2 retrofitModule,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider
   ) {
      return new RetrofitApiSvcWithoutCaptchaBuilderFactory(retrofitModule, clientBuilderProvider, converterFactoryProvider, serverConfigRepositoryProvider);
   }

   public static Retrofit.Builder provideRetrofitApiSvcWithoutCaptchaBuilder(
      NetworkModule2 retrofitModule,
      OkHttpClient.Builder clientBuilder,
      GsonConverterFactory converterFactory,
      ServerRepository serverConfigRepository
   ) {
      // The module's result is null-checked here, so a null becomes a NullPointerException when
      // the dependency is resolved.
      return Preconditions.checkNotNullFromProvides(
         retrofitModule.provideRetrofitApiSvcWithoutCaptchaBuilder(clientBuilder, converterFactory, serverConfigRepository)
      );
   }

   @Override
   public Retrofit.Builder get() {
      // All three providers are called in field order before the module runs. An exception from
      // any of them stops the build before the module is reached.
      return provideRetrofitApiSvcWithoutCaptchaBuilder(
         this.retrofitModule,
         this.clientBuilderProvider.get(),
         this.converterFactoryProvider.get(),
         this.serverConfigRepositoryProvider.get()
      );
   }
}
