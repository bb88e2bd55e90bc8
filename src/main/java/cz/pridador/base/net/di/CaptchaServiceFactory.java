package cz.pridador.base.net.di;

import app.captcha.CaptchaApi;
import hu.f_2;
import hu.i_2;
import retrofit2.Retrofit;
import wu.a_2;

/**
 * Passes the unresolved provider to a static NetworkModule method, so the builder is fetched only
 * inside that method.
 */
public final class CaptchaServiceFactory implements f_2<CaptchaApi> {
   private final a_2<Retrofit.Builder> retrofitProvider;

   public CaptchaServiceFactory(a_2<Retrofit.Builder> retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static CaptchaServiceFactory create(a_2<Retrofit.Builder> retrofitProvider) {
      return new CaptchaServiceFactory(retrofitProvider);
   }

   public static CaptchaApi provideCaptchaService(a_2<Retrofit.Builder> retrofitProvider) {
      return i_2.d(NetworkModule.provideCaptchaService(retrofitProvider));
   }

   @Override
   public CaptchaApi get() {
      return provideCaptchaService(this.retrofitProvider);
   }
}
