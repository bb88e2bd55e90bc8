package cz.pridador.audioplayer.player;

import app.storage.AppInfoProvider;

public final class MediaPlayerServiceInjector {

  /**
   * Writes the app manager into the service's app info field; nothing else is injected.
   */
  public static void injectAppManager(MediaPlayerService instance, AppInfoProvider appManager) {
    instance.appProvider = appManager;
  }
}
