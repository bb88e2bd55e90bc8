package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;
import okhttp3.OkHttpClient;
import wu.a_2;

/**
 * Supplies a builder from the module's no-logging path. Every get() resolves the client value
 * again and calls the module again; this factory caches nothing.
 */
public final class NoLoggingOkHttpBuilderFactory implements f_2<OkHttpClient.Builder> {
   private final OkHttpProvider module;
   private final a_2<OkHttpClient> clientProvider;

   public NoLoggingOkHttpBuilderFactory(OkHttpProvider module, a_2<OkHttpClient> clientProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
   }

   public static NoLoggingOkHttpBuilderFactory create(OkHttpProvider module, a_2<OkHttpClient> clientProvider) {
      return new NoLoggingOkHttpBuilderFactory(module, clientProvider);
   }

   public static OkHttpClient.Builder provideNoLoggingOkHttpBuilder(OkHttpProvider module, OkHttpClient client) {
      return i_2.d(module.provideNoLoggingOkHttpBuilder(client));
   }

   @Override
   public OkHttpClient.Builder get() {
      return provideNoLoggingOkHttpBuilder(this.module, this.clientProvider.get());
   }
}
