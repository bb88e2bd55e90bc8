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
 * Static setters that write fields of BaseNoFreeSpaceFragment directly, with no null check. Those
 * fields must stay visible to this package for these assignments to compile. Each setter only
 * stores the value given, so a second call replaces the earlier one.
 */
public final class LibraryFragmentInjector {
   public static void setMediaUtil(BaseNoFreeSpaceFragment fragment, SettingsProvider mediaUtil) {
      fragment.mediaUtil = mediaUtil;
   }

   public static void setShopRouter(BaseNoFreeSpaceFragment fragment, CatalogHomepageNavigationRouter shopRouter) {
      fragment.shopRouter = shopRouter;
   }

   public static void setAppConfig(BaseNoFreeSpaceFragment fragment, ConfigurationProvider appConfig) {
      fragment.appConfig = appConfig;
   }

   public static void setEventLogger(BaseNoFreeSpaceFragment fragment, IntentProvider eventLogger) {
      fragment.eventLogger = eventLogger;
   }

   public static void setNavigationRouter(BaseNoFreeSpaceFragment fragment, EshopNavigationRouter navigationRouter) {
      fragment.navigationRouter = navigationRouter;
   }

   public static void setActivationHelper(BaseNoFreeSpaceFragment fragment, FileProvidersUtils activationHelper) {
      fragment.activationHelper = activationHelper;
   }

   public static void setTaskProvider(BaseNoFreeSpaceFragment fragment, ProductDetailNavigation taskProvider) {
      fragment.taskProvider = taskProvider;
   }

   public static void setServerConfigRepository(BaseNoFreeSpaceFragment fragment, ServerMsgSender serverConfigRepository) {
      fragment.serverConfigRepository = serverConfigRepository;
   }
}
