package cz.pridador.base.net.di;

import app.settings.SettingsStore;
import app.usedproduct.UsedProductDialog;
import cz.pridador.base.api.net.api.util.InterceptorSuspender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.n_2;
import javax.inject.Provider;

import java.net.Proxy;
import java.util.List;

/**
 * Builds the HTTP client from eleven inputs. Every get() resolves all eleven providers, so each
 * dependency is created or fetched before the module runs.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
   private final OkHttpProvider module;
   private final Provider<n_2> cookieJarProvider;
   private final Provider<Proxy> proxyProvider;
   private final Provider<List<okhttp3.w_2>> applicationInterceptorsProvider;
   private final Provider<List<okhttp3.w_2>> networkInterceptorsProvider;
   private final Provider<List<okhttp3.w_2>> retryInterceptorsProvider;
   private final Provider<List<okhttp3.w_2>> loggingInterceptorsProvider;
   private final Provider<SettingsStore.SettingsFactory> serverConfigProvider;
   private final Provider<jd.f_2> gsonProvider;
   private final Provider<InterceptorSuspender> interceptorSuspenderProvider;
   private final Provider<UsedProductDialog> twoFactorDialogProvider;

   /**
    * Only stores the providers. Nothing is resolved until get() is called.
    */
   public OkHttpClientFactory(
      OkHttpProvider module,
      Provider<n_2> cookieJarProvider,
      Provider<Proxy> proxyProvider,
      Provider<List<okhttp3.w_2>> applicationInterceptorsProvider,
      Provider<List<okhttp3.w_2>> networkInterceptorsProvider,
      Provider<List<okhttp3.w_2>> retryInterceptorsProvider,
      Provider<List<okhttp3.w_2>> loggingInterceptorsProvider,
      Provider<SettingsStore.SettingsFactory> serverConfigProvider,
      Provider<jd.f_2> gsonProvider,
      Provider<InterceptorSuspender> interceptorSuspenderProvider,
      Provider<UsedProductDialog> twoFactorDialogProvider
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
      Provider<n_2> cookieJarProvider,
      Provider<Proxy> proxyProvider,
      Provider<List<okhttp3.w_2>> applicationInterceptorsProvider,
      Provider<List<okhttp3.w_2>> networkInterceptorsProvider,
      Provider<List<okhttp3.w_2>> retryInterceptorsProvider,
      Provider<List<okhttp3.w_2>> loggingInterceptorsProvider,
      Provider<SettingsStore.SettingsFactory> serverConfigProvider,
      Provider<jd.f_2> gsonProvider,
      Provider<InterceptorSuspender> interceptorSuspenderProvider,
      Provider<UsedProductDialog> twoFactorDialogProvider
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
      return Preconditions.checkNotNullFromProvides(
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
