package app.music.legacy;

import android.content.Context;

import callbacks.IntentProvider;

import hu.f_2;

import wu.a_2;

/**
 * Resolves the intent provider first and then the context on every get(), creating a new
 * MusicService each time.
 */
public final class MusicServiceFactory implements f_2<MusicService> {
   private final a_2<IntentProvider> intentProviderProvider;
   private final a_2<Context> contextProvider;

   public MusicServiceFactory(a_2<IntentProvider> intentProviderProvider, a_2<Context> contextProvider) {
      this.intentProviderProvider = intentProviderProvider;
      this.contextProvider = contextProvider;
   }

   public static MusicServiceFactory create(a_2<IntentProvider> intentProviderProvider, a_2<Context> contextProvider) {
      return new MusicServiceFactory(intentProviderProvider, contextProvider);
   }

   /**
    * Parameter order follows the MusicService constructor: intent provider first, then context.
    */
   public static MusicService createInstance(IntentProvider intentProvider,Context context) {
      return new MusicService(intentProvider, context);
   }

   @Override
   public MusicService get() {
      return createInstance(intentProviderProvider.get(),contextProvider.get());
   }
}
