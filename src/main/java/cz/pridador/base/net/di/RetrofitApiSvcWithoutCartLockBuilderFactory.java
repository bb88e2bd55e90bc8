/*
 * Produces a Retrofit.Builder via NetworkModule2.provideRetrofitApiSvcWithoutCartLockBuilder. It
 * feeds the module an OkHttpClient.Builder, a GsonConverterFactory and a ServerRepository, which
 * get() resolves from their providers. It has the same structure as the variant without captcha
 * and differs only in the module method it calls. The client builder is resolved eagerly here,
 * unlike in the base Retrofit factory.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.net.util.GsonConverterFactory;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class RetrofitApiSvcWithoutCartLockBuilderFactory implements Factory<Retrofit.Builder> {
   private final NetworkModule2 retrofitModule;
   /**
    * Unlike in the base Retrofit factory, this builder is resolved before the module call, so the
    * module gets one concrete OkHttpClient.Builder per get().
    */
   private final Provider<OkHttpClient.Builder> clientBuilderProvider;
   private final Provider<GsonConverterFactory> converterFactoryProvider;
   private final Provider<ServerRepository> serverConfigRepositoryProvider;

   public RetrofitApiSvcWithoutCartLockBuilderFactory(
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

   public static RetrofitApiSvcWithoutCartLockBuilderFactory create(
      NetworkModule2 retrofitModule,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider
   ) {
      return new RetrofitApiSvcWithoutCartLockBuilderFactory(retrofitModule, clientBuilderProvider, converterFactoryProvider, serverConfigRepositoryProvider);
   }

   public static Retrofit.Builder provideRetrofitApiSvcWithoutCartLockBuilder(
      NetworkModule2 retrofitModule,
      OkHttpClient.Builder clientBuilder,
      GsonConverterFactory converterFactory,
      ServerRepository serverConfigRepository
   ) {
      // A null from the module is rejected with a NullPointerException rather than returned to the
      // caller.
      return Preconditions.checkNotNullFromProvides(
         retrofitModule.provideRetrofitApiSvcWithoutCartLockBuilder(clientBuilder, converterFactory, serverConfigRepository)
      );
   }

   @Override
   public Retrofit.Builder get() {
      // Resolution order is the client builder, the converter factory, then the server repository.
      // An exception from an earlier provider means the later ones are never asked.
      return provideRetrofitApiSvcWithoutCartLockBuilder(
         this.retrofitModule,
         this.clientBuilderProvider.get(),
         this.converterFactoryProvider.get(),
         this.serverConfigRepositoryProvider.get()
      );
   }
}
