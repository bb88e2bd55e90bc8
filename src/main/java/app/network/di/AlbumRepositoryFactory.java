/*
 * Dagger factory that builds a new MediaDownloadNavigator on each get() from the IntentProvider
 * its provider returns at that moment. The static createInstance does the same construction for
 * callers that already hold an IntentProvider.
 */
package app.network.di;

import callbacks.IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumRepositoryFactory implements Factory<MediaDownloadNavigator> {
   private final Provider<IntentProvider> intentProviderProvider;

   public AlbumRepositoryFactory(Provider<IntentProvider> intentProviderProvider) {
      this.intentProviderProvider = intentProviderProvider;
   }

   public static AlbumRepositoryFactory create(Provider<IntentProvider> intentProviderProvider) {
      return new AlbumRepositoryFactory(intentProviderProvider);
   }

   public static MediaDownloadNavigator createInstance(IntentProvider intentProvider) {
      return new MediaDownloadNavigator(intentProvider);
   }

   @Override
   public MediaDownloadNavigator get() {
      return createInstance(intentProviderProvider.get());
   }
}
