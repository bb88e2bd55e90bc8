/*
 * Produces a Retrofit.Builder through NetworkModule2.provideRetrofitApiSvcBuilder from three
 * inputs. The GsonConverterFactory and the ServerRepository are resolved on each get(); the
 * OkHttpClient.Builder provider is passed unresolved. Keeping the client builder behind its
 * provider lets the module decide when, and how many times, a builder is obtained. The two sibling
 * factories, for the variants without captcha and without cart lock, resolve that builder eagerly
 * instead.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.net.util.GsonConverterFactory;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class RetrofitApiSvcBuilderFactory implements Factory<Retrofit.Builder> {
   private final NetworkModule2 retrofitModule;
   /**
    * This field stays a Provider all the way to the module; neither get() nor the static method
    * calls its get().
    */
   private final Provider<OkHttpClient.Builder> clientBuilderProvider;
   private final Provider<GsonConverterFactory> converterFactoryProvider;
   private final Provider<ServerRepository> serverConfigRepositoryProvider;

   public RetrofitApiSvcBuilderFactory(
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

   public static RetrofitApiSvcBuilderFactory create(
      NetworkModule2 retrofitModule,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider
   ) {
      return new RetrofitApiSvcBuilderFactory(retrofitModule, clientBuilderProvider, converterFactoryProvider, serverConfigRepositoryProvider);
   }

   public static Retrofit.Builder provideRetrofitApiSvcBuilder(
      NetworkModule2 retrofitModule,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      GsonConverterFactory converterFactory,
      ServerRepository serverConfigRepository
   ) {
      // A null Retrofit.Builder from the module throws a NullPointerException before any caller
      // can configure it.
      return Preconditions.checkNotNullFromProvides(retrofitModule.provideRetrofitApiSvcBuilder(clientBuilderProvider, converterFactory, serverConfigRepository));
   }

   @Override
   public Retrofit.Builder get() {
      // Argument order mirrors the static method: the module, the unresolved builder provider,
      // then the two resolved values.
      return provideRetrofitApiSvcBuilder(
         this.retrofitModule,
         this.clientBuilderProvider,
         this.converterFactoryProvider.get(),
         this.serverConfigRepositoryProvider.get()
      );
   }
}
