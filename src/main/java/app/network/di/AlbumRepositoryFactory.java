package app.network.di;

import callbacks.IntentProvider;

import hu.f_2;

import wu.a_2;

/**
 * Produces a new MediaDownloadNavigator per get(). The IntentProvider is resolved at call time,
 * not when the factory is constructed.
 */
public final class AlbumRepositoryFactory implements f_2<MediaDownloadNavigator> {
   private final a_2<IntentProvider> intentProviderProvider;

   public AlbumRepositoryFactory(a_2<IntentProvider> intentProviderProvider) {
      this.intentProviderProvider = intentProviderProvider;
   }

   public static AlbumRepositoryFactory create(a_2<IntentProvider> intentProviderProvider) {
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
