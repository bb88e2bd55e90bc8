/*
 * Assembles an OkHttpClient from ten inputs that it passes in a fixed order to
 * OkHttpProvider.provideOkHttpClient. The inputs are a cookie jar, a proxy, four interceptor
 * lists, a settings factory, Gson, an interceptor suspender and a used-product dialog. get()
 * resolves every provider on each call and routes the values through the static
 * provideOkHttpClient, which adds the not-null check on the built client. The constructor and
 * create only store the providers; no work happens until get().
 */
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

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
   /**
    * The module is held directly rather than through a provider, because it is the object whose
    * method builds the client.
    */
   private final OkHttpProvider module;
   private final Provider<CookieJar> cookieJarProvider;
   private final Provider<Proxy> proxyProvider;
   /**
    * The four interceptor lists share one type, List<okhttp3.Interceptor>, so the compiler cannot
    * catch a swap between them. Their meaning rests only on parameter position, which stays the
    * same through the constructor, create, provideOkHttpClient and the module call.
    */
   private final Provider<List<okhttp3.Interceptor>> requestAppInterceptorsProvider;
   private final Provider<List<okhttp3.Interceptor>> requestNetworkInterceptorsProvider;
   private final Provider<List<okhttp3.Interceptor>> responseAppInterceptorsProvider;
   private final Provider<List<okhttp3.Interceptor>> responseNetworkInterceptorsProvider;
   private final Provider<Settings.Factory> settingsFactoryProvider;
   private final Provider<com.google.gson.Gson> gsonProvider;
   private final Provider<InterceptorSuspender> interceptorSuspenderProvider;
   private final Provider<UsedProductDialog> usedProductDialogProvider;

   /**
    * Arguments are stored one-to-one with no checks; a null provider fails only later, when get()
    * dereferences it.
    */
   public OkHttpClientFactory(
      OkHttpProvider module,
      Provider<CookieJar> cookieJarProvider,
      Provider<Proxy> proxyProvider,
      Provider<List<okhttp3.Interceptor>> requestAppInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> requestNetworkInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> responseAppInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> responseNetworkInterceptorsProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<InterceptorSuspender> interceptorSuspenderProvider,
      Provider<UsedProductDialog> usedProductDialogProvider
   ) {
      this.module = module;
      this.cookieJarProvider = cookieJarProvider;
      this.proxyProvider = proxyProvider;
      this.requestAppInterceptorsProvider = requestAppInterceptorsProvider;
      this.requestNetworkInterceptorsProvider = requestNetworkInterceptorsProvider;
      this.responseAppInterceptorsProvider = responseAppInterceptorsProvider;
      this.responseNetworkInterceptorsProvider = responseNetworkInterceptorsProvider;
      this.settingsFactoryProvider = settingsFactoryProvider;
      this.gsonProvider = gsonProvider;
      this.interceptorSuspenderProvider = interceptorSuspenderProvider;
      this.usedProductDialogProvider = usedProductDialogProvider;
   }

   public static OkHttpClientFactory create(
      OkHttpProvider module,
      Provider<CookieJar> cookieJarProvider,
      Provider<Proxy> proxyProvider,
      Provider<List<okhttp3.Interceptor>> requestAppInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> requestNetworkInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> responseAppInterceptorsProvider,
      Provider<List<okhttp3.Interceptor>> responseNetworkInterceptorsProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<InterceptorSuspender> interceptorSuspenderProvider,
      Provider<UsedProductDialog> usedProductDialogProvider
   ) {
      return new OkHttpClientFactory(
         module,
         cookieJarProvider,
         proxyProvider,
         requestAppInterceptorsProvider,
         requestNetworkInterceptorsProvider,
         responseAppInterceptorsProvider,
         responseNetworkInterceptorsProvider,
         settingsFactoryProvider,
         gsonProvider,
         interceptorSuspenderProvider,
         usedProductDialogProvider
      );
   }

   /**
    * Static entry point that takes values already resolved. It passes them to the module in the
    * order it receives them, so any reordering of the module's parameters must be mirrored here.
    */
   public static OkHttpClient provideOkHttpClient(
      OkHttpProvider module,
      CookieJar cookieJar,
      Proxy proxy,
      List<okhttp3.Interceptor> requestAppInterceptors,
      List<okhttp3.Interceptor> requestNetworkInterceptors,
      List<okhttp3.Interceptor> responseAppInterceptors,
      List<okhttp3.Interceptor> responseNetworkInterceptors,
      Settings.Factory settingsFactory,
      com.google.gson.Gson gson,
      InterceptorSuspender interceptorSuspender,
      UsedProductDialog usedProductDialog
   ) {
      // A null OkHttpClient from the module throws a NullPointerException here instead of reaching
      // the builder factories that take an OkHttpClient provider.
      return Preconditions.checkNotNullFromProvides(
         module.provideOkHttpClient(
            cookieJar,
            proxy,
            requestAppInterceptors,
            requestNetworkInterceptors,
            responseAppInterceptors,
            responseNetworkInterceptors,
            settingsFactory,
            gson,
            interceptorSuspender,
            usedProductDialog
         )
      );
   }

   @Override
   public OkHttpClient get() {
      // Each get() calls all ten providers in argument order and asks the module again. Nothing is
      // cached here, so whether one client is shared depends on how this binding is scoped.
      return provideOkHttpClient(
         this.module,
         this.cookieJarProvider.get(),
         this.proxyProvider.get(),
         this.requestAppInterceptorsProvider.get(),
         this.requestNetworkInterceptorsProvider.get(),
         this.responseAppInterceptorsProvider.get(),
         this.responseNetworkInterceptorsProvider.get(),
         this.settingsFactoryProvider.get(),
         this.gsonProvider.get(),
         this.interceptorSuspenderProvider.get(),
         this.usedProductDialogProvider.get()
      );
   }
}
