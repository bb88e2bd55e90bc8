/*
 * Builds a MediaDownloadAuthListener for Dagger from an IntentProvider and an Android Context.
 * Both providers are read only inside get, one call each, so every listener receives the instances
 * current at its creation; create and the constructor merely store the providers.
 */
package app.media.download;

import android.content.Context;
import callbacks.IntentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaDownloadAuthListenerFactory implements Factory<MediaDownloadAuthListener> {
  private final Provider<? extends IntentProvider> mediaDownloadNavigationRouterProvider;
  private final Provider<Context> contextProvider;

  public MediaDownloadAuthListenerFactory(Provider<? extends IntentProvider> mediaDownloadNavigationRouterProvider, Provider<Context> contextProvider) {
    this.mediaDownloadNavigationRouterProvider = mediaDownloadNavigationRouterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaDownloadAuthListener get() {
    return newInstance(mediaDownloadNavigationRouterProvider.get(), contextProvider.get());
  }

  public static MediaDownloadAuthListenerFactory create(Provider<? extends IntentProvider> mediaDownloadNavigationRouterProvider, Provider<Context> contextProvider) {
    return new MediaDownloadAuthListenerFactory(mediaDownloadNavigationRouterProvider, contextProvider);
  }

  /**
   * Argument order matters: the IntentProvider comes first, then the Context, matching the
   * listener's constructor.
   */
  public static MediaDownloadAuthListener newInstance(IntentProvider mediaDownloadNavigationRouter, Context context) {
    return new MediaDownloadAuthListener(mediaDownloadNavigationRouter, context);
  }
}
