/*
 * Static setters that fill the dependency fields of a BaseWebViewClient.WebViewClientInjector one
 * at a time, each method assigning exactly one field from its argument and returning. No setter
 * reads another field, so the order of calls does not matter. A field read before its setter has
 * run still holds whatever value it had before.
 */
package cz.pridador.base.web.util;

import app.configuration.ConfigurationProvider;
import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.lib.net.common.cookies.CookiesManager;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import user.UserRepository;

import navigation.dialog.DialogNavigation;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import web.WebNavigationRouter;

import com.russhwolf.settings.Settings;

public final class WebViewClientBuilderInjector {
  /**
   * The NavigationActionResolver is stored under the field name actionNavigationRouter.
   */
  public static void injectActionNavigationRouter(BaseWebViewClient.WebViewClientInjector instance,
      NavigationActionResolver actionNavigationRouter) {
    instance.actionNavigationRouter = actionNavigationRouter;
  }

  public static void injectConfigProvider(BaseWebViewClient.WebViewClientInjector instance,
      ConfigurationProvider configProvider) {
    instance.configProvider = configProvider;
  }

  /**
   * Takes an OkHttp CookieJar, the okhttp3 interface for loading and saving cookies on HTTP calls;
   * it is stored apart from the CookiesManager set by injectSyncProvider.
   */
  public static void injectCookieJar(BaseWebViewClient.WebViewClientInjector instance,
      CookieJar cookieJar) {
    instance.cookieJar = cookieJar;
  }

  public static void injectDialogNavigationRouter(BaseWebViewClient.WebViewClientInjector instance,
      DialogNavigation dialogNavigationRouter) {
    instance.dialogNavigationRouter = dialogNavigationRouter;
  }

  public static void injectEventLogHelper(BaseWebViewClient.WebViewClientInjector instance,
      EventLogger eventLogHelper) {
    instance.eventLogHelper = eventLogHelper;
  }

  /**
   * Stores an OkHttpClient.Builder rather than a built OkHttpClient.
   */
  public static void injectOkHttpBuilder(BaseWebViewClient.WebViewClientInjector instance,
      OkHttpClient.Builder okHttpBuilder) {
    instance.okHttpBuilder = okHttpBuilder;
  }

  public static void injectServerConfigRepository(BaseWebViewClient.WebViewClientInjector instance,
      ServerRepository serverConfigRepository) {
    instance.serverConfigRepository = serverConfigRepository;
  }

  public static void injectSettingsFactory(BaseWebViewClient.WebViewClientInjector instance,
      Settings.Factory settingsFactory) {
    instance.settingsFactory = settingsFactory;
  }

  /**
   * The parameter is a CookiesManager, even though the field is named syncProvider.
   */
  public static void injectSyncProvider(BaseWebViewClient.WebViewClientInjector instance,
      CookiesManager syncProvider) {
    instance.syncProvider = syncProvider;
  }

  public static void injectUserRepository(BaseWebViewClient.WebViewClientInjector instance,
      UserRepository<?, ?> userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectWebRouter(BaseWebViewClient.WebViewClientInjector instance,
      WebNavigationRouter webRouter) {
    instance.webRouter = webRouter;
  }
}
