/*
 * Derives an OkHttpClient.Builder from an existing OkHttpClient. get() resolves the client first,
 * then OkHttpProvider.provideNoLoggingOkHttpBuilder turns it into a builder.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class NoLoggingOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
   private final OkHttpProvider module;
   private final Provider<OkHttpClient> clientProvider;

   public NoLoggingOkHttpBuilderFactory(OkHttpProvider module, Provider<OkHttpClient> clientProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
   }

   public static NoLoggingOkHttpBuilderFactory create(OkHttpProvider module, Provider<OkHttpClient> clientProvider) {
      return new NoLoggingOkHttpBuilderFactory(module, clientProvider);
   }

   public static OkHttpClient.Builder provideNoLoggingOkHttpBuilder(OkHttpProvider module, OkHttpClient client) {
      return Preconditions.checkNotNullFromProvides(module.provideNoLoggingOkHttpBuilder(client));
   }

   @Override
   public OkHttpClient.Builder get() {
      // The OkHttpClient is requested from its provider before the module runs, on every get(). A
      // null builder from the module throws a NullPointerException.
      return provideNoLoggingOkHttpBuilder(this.module, this.clientProvider.get());
   }
}
