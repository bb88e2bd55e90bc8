/*
 * Static setters store each dependency straight into the matching protected field of
 * BookLibraryFragment, which works because both classes share a package. None of them checks for
 * null, and a repeated call replaces the earlier value.
 */
package cz.pridador.reader.fragment.library;

import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.media.common.util.SettingsProvider;

import callbacks.UserContentDeleter;

import app.analytics2.AnalyticsTracker;

import app.configuration.ConfigurationProvider;

import app.logging.api.EventLogger;

import router.CatalogHomepageNavigationRouter;

import files.FileProvidersUtils;

public final class BookLibraryFragmentInjector {
   /**
    * Later passed to LibraryDetailFragment.openIfDownloaded when a tapped book is checked for a
    * local copy.
    */
   public static void setActivationHelper(BookLibraryFragment fragment, FileProvidersUtils activationHelper) {
      fragment.activationHelper = activationHelper;
   }

   public static void setAnalyticsSender(BookLibraryFragment fragment, AnalyticsTracker analyticsSender) {
      fragment.analyticsSender = analyticsSender;
   }

   /**
    * Read on every detail open to decide whether the fade transition is used.
    */
   public static void setAppConfig(BookLibraryFragment fragment, ConfigurationProvider appConfig) {
      fragment.appConfig = appConfig;
   }

   public static void setContentManager(BookLibraryFragment fragment, SettingsProvider contentManager) {
      fragment.contentManager = contentManager;
   }

   public static void setEventLogger(BookLibraryFragment fragment, EventLogger eventLogger) {
      fragment.eventLogger = eventLogger;
   }

   public static void setNavigationRouter(BookLibraryFragment fragment, StackRouter navigationRouter) {
      fragment.navigationRouter = navigationRouter;
   }

   public static void setServerConfigRepository(BookLibraryFragment fragment, ServerRepository serverConfigRepository) {
      fragment.serverConfigRepository = serverConfigRepository;
   }

   public static void setShopRouter(BookLibraryFragment fragment, CatalogHomepageNavigationRouter shopRouter) {
      fragment.shopRouter = shopRouter;
   }

   /**
    * Used together with serverConfigRepository to build the request factory for the status request
    * on an inactive book.
    */
   public static void setTaskProvider(BookLibraryFragment fragment, UserContentDeleter taskProvider) {
      fragment.taskProvider = taskProvider;
   }

   /**
    * Must be set before prepareDelegates runs, because that method calls createDefault on this
    * factory.
    */
   public static void setToolbarDelegateFactory(BookLibraryFragment fragment, ScreenFactory toolbarDelegateFactory) {
      fragment.toolbarDelegateFactory = toolbarDelegateFactory;
   }
}
