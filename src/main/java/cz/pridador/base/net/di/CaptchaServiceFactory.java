/*
 * Supplies a CaptchaApi through the static NetworkModule.provideCaptchaService, passing the
 * Retrofit.Builder provider itself rather than a resolved builder.
 */
package cz.pridador.base.net.di;

import app.captcha.CaptchaApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class CaptchaServiceFactory implements Factory<CaptchaApi> {
   private final Provider<Retrofit.Builder> retrofitProvider;

   public CaptchaServiceFactory(Provider<Retrofit.Builder> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static CaptchaServiceFactory create(Provider<Retrofit.Builder> retrofitProvider) {
      return new CaptchaServiceFactory(retrofitProvider);
   }

   public static CaptchaApi provideCaptchaService(Provider<Retrofit.Builder> retrofitProvider) {
      // Because the provider is handed over unresolved, the module decides whether and when a
      // Retrofit.Builder is obtained; this factory never calls get() on it.
      return Preconditions.checkNotNullFromProvides(NetworkModule.provideCaptchaService(retrofitProvider));
   }

   @Override
   public CaptchaApi get() {
      return provideCaptchaService(this.retrofitProvider);
   }
}
