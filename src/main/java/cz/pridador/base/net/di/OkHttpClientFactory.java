package cz.pridador.base.net.di;

import com.russhwolf.settings.Settings;
import app.usedproduct.UsedProductDialog;
import cz.pridador.base.api.net.api.util.InterceptorSuspender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.CookieJar;
import javax.inject.Provider;

import java.net.Proxy;
import java.util.List;

/**
 * Builds the HTTP client from eleven inputs. Every get() resolves all eleven providers, so each
 * dependency is created or fetched before the module runs.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
   private final OkHttpProvider module;
   private final Provider<CookieJar> cookieJarProvider;
   private final Provider<Proxy> proxyProvider;
   private final Provider<List<okhttp3.Interceptor>> applicationInterceptorsProvider;
   private final Provider<List<okhttp3.Interceptor>> networkInterceptorsProvider;
   private final Provider<List<okhttp3.Interceptor>> retryInterceptorsProvider;
   private final Provider<List<okhttp3.Interceptor>> loggingInterceptorsProvider;
   private final Provider<Settings.Factory> serverConfigProvider;
   private final Provider<com.google.gson.Gson> gsonProvider;
   private final Provider<InterceptorSuspender> interceptorSuspenderProvider;
   private final Provider<UsedProductDialog> twoFactorDialogProvider;

   /**
    * Only stores the providers. Nothing is resolved until get() is called.
    */
   public OkHttpClientFactory(
      OkHttpProvider module,
      Provider<CookieJar> cookieJarProvider,
      Provider<Proxy> proxyProvider,
      Provider<List<okhttp3.Interceptor>> applicationInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> networkInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> retryInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> loggingInterceptorsProvider,
      Provider<Settings.Factory> serverConfigProvider,
      Provider<com.google.gson.Gson> gsonProvider,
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
      Provider<CookieJar> cookieJarProvider,
      Provider<Proxy> proxyProvider,
      Provider<List<okhttp3.Interceptor>> applicationInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> networkInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> retryInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> loggingInterceptorsProvider,
      Provider<Settings.Factory> serverConfigProvider,
      Provider<com.google.gson.Gson> gsonProvider,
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
      CookieJar cookieJar,
      Proxy proxy,
      List<okhttp3.Interceptor> applicationInterceptors,
      List<okhttp3.Interceptor> networkInterceptors,
      List<okhttp3.Interceptor> retryInterceptors,
      List<okhttp3.Interceptor> loggingInterceptors,
      Settings.Factory serverConfig,
      com.google.gson.Gson gson,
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
