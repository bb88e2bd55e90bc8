/*
 * Dagger factory that builds a new MusicService on each get(), pulling an IntentProvider and then
 * a Context from its providers at call time. The static createInstance builds the service directly
 * when both dependencies are already in hand, and get() uses it too.
 */
package app.music.legacy;

import android.content.Context;

import callbacks.IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicServiceFactory implements Factory<MusicService> {
   private final Provider<IntentProvider> intentProviderProvider;
   private final Provider<Context> contextProvider;

   public MusicServiceFactory(Provider<IntentProvider> intentProviderProvider, Provider<Context> contextProvider) {
      this.intentProviderProvider = intentProviderProvider;
      this.contextProvider = contextProvider;
   }

   public static MusicServiceFactory create(Provider<IntentProvider> intentProviderProvider, Provider<Context> contextProvider) {
      return new MusicServiceFactory(intentProviderProvider, contextProvider);
   }

   public static MusicService createInstance(IntentProvider intentProvider,Context context) {
      return new MusicService(intentProvider, context);
   }

   @Override
   public MusicService get() {
      return createInstance(intentProviderProvider.get(),contextProvider.get());
   }
}
