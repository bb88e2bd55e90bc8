/*
 * Dagger factory for WebNotificationResolver. Each get() asks the provider for a
 * WebNavigationRouter and wraps it in a new resolver. The static create and newInstance build the
 * factory or the resolver without it.
 */
package cz.pridador.base.notification.resolver;

import dagger.internal.Factory;
import javax.inject.Provider;
import web.WebNavigationRouter;

public final class WebNotificationResolverFactory implements Factory<WebNotificationResolver> {
  /**
   * The wildcard type lets a provider of any WebNavigationRouter subtype fit here.
   */
  private final Provider<? extends WebNavigationRouter> webNavigationProvider;

  public WebNotificationResolverFactory(Provider<? extends WebNavigationRouter> webNavigationProvider) {
    this.webNavigationProvider = webNavigationProvider;
  }

  @Override
  public WebNotificationResolver get() {
    return newInstance(webNavigationProvider.get());
  }

  public static WebNotificationResolverFactory create(Provider<? extends WebNavigationRouter> webNavigationProvider) {
    return new WebNotificationResolverFactory(webNavigationProvider);
  }

  public static WebNotificationResolver newInstance(WebNavigationRouter webNavigation) {
    return new WebNotificationResolver(webNavigation);
  }
}
