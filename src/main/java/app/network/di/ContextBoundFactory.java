/*
 * Dagger factory that builds a DownloadServiceIntentFactory bound to a Context. The Context is
 * fetched from its provider on every get(), so each call produces a new instance tied to whatever
 * Context the provider supplies.
 */
package app.network.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<DownloadServiceIntentFactory> {
   private final Provider<Context> contextProvider;

   public ContextBoundFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static ContextBoundFactory create(Provider<Context> contextProvider) {
      return new ContextBoundFactory(contextProvider);
   }

   public static DownloadServiceIntentFactory createInstance(Context context) {
      return new DownloadServiceIntentFactory(context);
   }

   @Override
   public DownloadServiceIntentFactory get() {
      return createInstance(contextProvider.get());
   }
}
