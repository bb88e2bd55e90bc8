package cz.pridador.reader.fragment.library;

import cz.pridador.base.api.eshop.api.EshopNavigationRouter;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;

import router.CatalogHomepageNavigationRouter;

import app.configuration.ConfigurationProvider;

import product.navigation.ProductDetailNavigation;

import files.FileProvidersUtils;

import callbacks.IntentProvider;

/**
 * Static setters that write fields of LibraryDetailFragment directly, with no null check. Those
 * fields must stay visible to this package for these assignments to compile. Each setter only
 * stores the value given, so a second call replaces the earlier one.
 */
public final class LibraryFragmentInjector {
   public static void setMediaUtil(LibraryDetailFragment fragment, SettingsProvider mediaUtil) {
      fragment.settingsProvider = mediaUtil;
   }

   public static void setShopRouter(LibraryDetailFragment fragment, CatalogHomepageNavigationRouter shopRouter) {
      fragment.catalogRouter = shopRouter;
   }

   public static void setAppConfig(LibraryDetailFragment fragment, ConfigurationProvider appConfig) {
      fragment.configurationProvider = appConfig;
   }

   public static void setEventLogger(LibraryDetailFragment fragment, IntentProvider eventLogger) {
      fragment.intentProvider = eventLogger;
   }

   public static void setNavigationRouter(LibraryDetailFragment fragment, EshopNavigationRouter navigationRouter) {
      fragment.eshopRouter = navigationRouter;
   }

   public static void setActivationHelper(LibraryDetailFragment fragment, FileProvidersUtils activationHelper) {
      fragment.fileProvidersUtils = activationHelper;
   }

   public static void setTaskProvider(LibraryDetailFragment fragment, ProductDetailNavigation taskProvider) {
      fragment.productNavigation = taskProvider;
   }

   public static void setServerConfigRepository(LibraryDetailFragment fragment, ServerMsgSender serverConfigRepository) {
      fragment.serverMsgSender = serverConfigRepository;
   }
}
