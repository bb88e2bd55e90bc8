/*
 * Static setters that store each given dependency straight into the matching field of an
 * AlbumsAdapter. They keep no state of their own, so each call just overwrites the field, and the
 * fields must be visible from this package.
 */
package tracklist;

import analytics2.AnalyticsFacade;
import app.network.di.DownloadServiceIntentFactory;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;

/**
 * Sets the adapter's injected members; the component calls these once, from the adapter's constructor.
 */
public final class AlbumsAdapterMembersInjector {
  /**
   * No null check is made, so a null argument is stored as is.
   */
  public static void injectWsFacade(AlbumsAdapter instance, ServerMsgSender wsFacade) {
    instance.wsFacade = wsFacade;
  }

  public static void injectMediaDownloadRouter(AlbumsAdapter instance,
      DownloadServiceIntentFactory mediaDownloadRouter) {
    instance.mediaDownloadRouter = mediaDownloadRouter;
  }

  public static void injectAlzaMediaPrefs(AlbumsAdapter instance, SettingsProvider alzaMediaPrefs) {
    instance.alzaMediaPrefs = alzaMediaPrefs;
  }

  public static void injectAnalyticsRouter(AlbumsAdapter instance, AnalyticsFacade analyticsRouter) {
    instance.analyticsRouter = analyticsRouter;
  }
}
