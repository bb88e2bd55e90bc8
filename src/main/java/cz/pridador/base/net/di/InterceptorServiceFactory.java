/*
 * Supplies a CartUnlockApi via the static NetworkModule.provideInterceptorService, forwarding the
 * Retrofit.Builder provider without resolving it, the same shape as the captcha service factory.
 */
package cz.pridador.base.net.di;

import app.captcha.CartUnlockApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class InterceptorServiceFactory implements Factory<CartUnlockApi> {
   private final Provider<Retrofit.Builder> retrofitProvider;

   public InterceptorServiceFactory(Provider<Retrofit.Builder> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static InterceptorServiceFactory create(Provider<Retrofit.Builder> retrofitProvider) {
      return new InterceptorServiceFactory(retrofitProvider);
   }

   public static CartUnlockApi provideInterceptorService(Provider<Retrofit.Builder> retrofitProvider) {
      // The module receives the provider and controls when a builder is obtained; a null
      // CartUnlockApi from it throws a NullPointerException.
      return Preconditions.checkNotNullFromProvides(NetworkModule.provideInterceptorService(retrofitProvider));
   }

   @Override
   public CartUnlockApi get() {
      return provideInterceptorService(this.retrofitProvider);
   }
}
