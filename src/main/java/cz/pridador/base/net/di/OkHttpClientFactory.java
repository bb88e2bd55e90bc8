package cz.pridador.base.net.di;

import app.settings.SettingsStore;
import app.usedproduct.UsedProductDialog;
import cz.pridador.base.api.net.api.util.InterceptorSuspender;
import hu.f_2;
import hu.i_2;
import okhttp3.OkHttpClient;
import okhttp3.n_2;
import wu.a_2;

import java.net.Proxy;
import java.util.List;

/**
 * Builds the HTTP client from eleven inputs. Every get() resolves all eleven providers, so each
 * dependency is created or fetched before the module runs.
 */
public final class OkHttpClientFactory implements f_2<OkHttpClient> {
   private final OkHttpProvider module;
   private final a_2<n_2> cookieJarProvider;
   private final a_2<Proxy> proxyProvider;
   private final a_2<List<okhttp3.w_2>> applicationInterceptorsProvider;
   private final a_2<List<okhttp3.w_2>> networkInterceptorsProvider;
   private final a_2<List<okhttp3.w_2>> retryInterceptorsProvider;
   private final a_2<List<okhttp3.w_2>> loggingInterceptorsProvider;
   private final a_2<SettingsStore.SettingsFactory> serverConfigProvider;
   private final a_2<jd.f_2> gsonProvider;
   private final a_2<InterceptorSuspender> interceptorSuspenderProvider;
   private final a_2<UsedProductDialog> twoFactorDialogProvider;

   /**
    * Only stores the providers. Nothing is resolved until get() is called.
    */
   public OkHttpClientFactory(
      OkHttpProvider module,
      a_2<n_2> cookieJarProvider,
      a_2<Proxy> proxyProvider,
      a_2<List<okhttp3.w_2>> applicationInterceptorsProvider,
      a_2<List<okhttp3.w_2>> networkInterceptorsProvider,
      a_2<List<okhttp3.w_2>> retryInterceptorsProvider,
      a_2<List<okhttp3.w_2>> loggingInterceptorsProvider,
      a_2<SettingsStore.SettingsFactory> serverConfigProvider,
      a_2<jd.f_2> gsonProvider,
      a_2<InterceptorSuspender> interceptorSuspenderProvider,
      a_2<UsedProductDialog> twoFactorDialogProvider
   ) {
      this.module = module;
      this.cookieJarProvider = cookieJarProvider;
      this.proxyProvider = proxyProvider;
      this.applicationInterceptorsProvider = applicationInterceptorsProvider;
      this.networkInterceptorsProvider = networkInterceptorsProvider;
      this.retryInterceptorsProvider = retryInterceptorsProvider;
      this.loggingInterceptorsProvider = loggingInterceptorsProvider;
      this.serverConfigProvider = serverConfigProvider;
      this.gsonProvider = gsonProvider;
      this.interceptorSuspenderProvider = interceptorSuspenderProvider;
      this.twoFactorDialogProvider = twoFactorDialogProvider;
   }

   public static OkHttpClientFactory create(
      OkHttpProvider module,
      a_2<n_2> cookieJarProvider,
      a_2<Proxy> proxyProvider,
      a_2<List<okhttp3.w_2>> applicationInterceptorsProvider,
      a_2<List<okhttp3.w_2>> networkInterceptorsProvider,
      a_2<List<okhttp3.w_2>> retryInterceptorsProvider,
      a_2<List<okhttp3.w_2>> loggingInterceptorsProvider,
      a_2<SettingsStore.SettingsFactory> serverConfigProvider,
      a_2<jd.f_2> gsonProvider,
      a_2<InterceptorSuspender> interceptorSuspenderProvider,
      a_2<UsedProductDialog> twoFactorDialogProvider
   ) {
      return new OkHttpClientFactory(
         module,
         cookieJarProvider,
         proxyProvider,
         applicationInterceptorsProvider,
         networkInterceptorsProvider,
         retryInterceptorsProvider,
         loggingInterceptorsProvider,
         serverConfigProvider,
         gsonProvider,
         interceptorSuspenderProvider,
         twoFactorDialogProvider
      );
   }

   /**
    * The four interceptor lists share one type, so passing them in the wrong order still compiles.
    * Their order here must match the module's parameter order exactly.
    */
   public static OkHttpClient provideOkHttpClient(
      OkHttpProvider module,
      n_2 cookieJar,
      Proxy proxy,
      List<okhttp3.w_2> applicationInterceptors,
      List<okhttp3.w_2> networkInterceptors,
      List<okhttp3.w_2> retryInterceptors,
      List<okhttp3.w_2> loggingInterceptors,
      SettingsStore.SettingsFactory serverConfig,
      jd.f_2 gson,
      InterceptorSuspender interceptorSuspender,
      UsedProductDialog twoFactorDialog
   ) {
      return i_2.d(
         module.provideOkHttpClient(
            cookieJar,
            proxy,
            applicationInterceptors,
            networkInterceptors,
            retryInterceptors,
            loggingInterceptors,
            serverConfig,
            gson,
            interceptorSuspender,
            twoFactorDialog
         )
      );
   }

   @Override
   public OkHttpClient get() {
      // Java evaluates these arguments left to right. If any provider throws, the remaining ones
      // are not resolved and the module is never called.
      return provideOkHttpClient(
         this.module,
         this.cookieJarProvider.get(),
         this.proxyProvider.get(),
         this.applicationInterceptorsProvider.get(),
         this.networkInterceptorsProvider.get(),
         this.retryInterceptorsProvider.get(),
         this.loggingInterceptorsProvider.get(),
         this.serverConfigProvider.get(),
         this.gsonProvider.get(),
         this.interceptorSuspenderProvider.get(),
         this.twoFactorDialogProvider.get()
      );
   }
}
