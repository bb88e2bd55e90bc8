package app.network.di;

import android.content.Context;

import hu.f_2;

import wu.a_2;

/**
 * Each get() asks the provider for a Context and wraps it in a new DownloadServiceIntentFactory.
 */
public final class ContextBoundFactory implements f_2<DownloadServiceIntentFactory> {
   private final a_2<Context> contextProvider;

   public ContextBoundFactory(a_2<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static ContextBoundFactory create(a_2<Context> contextProvider) {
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
