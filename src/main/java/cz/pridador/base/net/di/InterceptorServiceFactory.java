package cz.pridador.base.net.di;

import app.captcha.CartUnlockApi;
import hu.f_2;
import hu.i_2;
import retrofit2.Retrofit;
import wu.a_2;

/**
 * The unresolved provider goes to a static NetworkModule method, so the builder is fetched only
 * there, on each get().
 */
public final class InterceptorServiceFactory implements f_2<CartUnlockApi> {
   private final a_2<Retrofit.Builder> retrofitProvider;

   public InterceptorServiceFactory(a_2<Retrofit.Builder> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static InterceptorServiceFactory create(a_2<Retrofit.Builder> retrofitProvider) {
      return new InterceptorServiceFactory(retrofitProvider);
   }

   public static CartUnlockApi provideInterceptorService(a_2<Retrofit.Builder> retrofitProvider) {
      return i_2.d(NetworkModule.provideInterceptorService(retrofitProvider));
   }

   @Override
   public CartUnlockApi get() {
      return provideInterceptorService(this.retrofitProvider);
   }
}
