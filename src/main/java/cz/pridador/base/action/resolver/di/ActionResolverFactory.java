/*
 * Builds ActionResolverWithException from nine providers: the package manager, a map of named
 * router providers, two sets of navigators and five navigation routers. create only stores the
 * providers, and nothing is resolved until get. get calls every provider once and passes the
 * results, in order, to newInstance. So each get call makes a new resolver from whatever the
 * providers return at that moment. newInstance skips the providers and can be called directly with
 * ready values.
 */
package cz.pridador.base.action.resolver.di;

import android.content.pm.PackageManager;
import app.navigation.library.LibraryNavigation;
import app.navigation2.AppNavigation;
import app.navigation3.IntentNavigator;
import app.navigation3.UriNavigator;
import app.webinfo.WebNavigation;
import cz.pridador.base.api.eshop.api.EshopNavigationRouter;
import java.util.Map;
import java.util.Set;
import web.WebNavigationRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActionResolverFactory implements Factory<ActionResolverWithException> {
  private final Provider<PackageManager> packageManagerProvider;
  /**
   * The map's values are themselves providers, so the resolver receives the routers unbuilt and
   * keyed by string; the map itself is fetched only in get.
   */
  private final Provider<Map<String, Provider<ActionResolver2>>> routersProvider;
  private final Provider<Set<UriNavigator>> resolversProvider;
  private final Provider<Set<IntentNavigator>> intentResolversProvider;
  /**
   * These wildcard fields accept providers of any subtype; get passes the results on as the
   * declared base type.
   */
  private final Provider<? extends EshopNavigationRouter> eshopNavigationRouterProvider;
  private final Provider<? extends LibraryNavigation> mediaNavigationRouterProvider;
  private final Provider<? extends AppNavigation> setupApiProviderProvider;
  private final Provider<? extends WebNavigationRouter> webNavigationRouterProvider;
  private final Provider<? extends WebNavigation> webApiProviderProvider;

  /**
   * Keeps the nine providers as given and calls none of them here.
   */
  public ActionResolverFactory(Provider<PackageManager> packageManagerProvider, Provider<Map<String, Provider<ActionResolver2>>> routersProvider, Provider<Set<UriNavigator>> resolversProvider, Provider<Set<IntentNavigator>> intentResolversProvider, Provider<? extends EshopNavigationRouter> eshopNavigationRouterProvider, Provider<? extends LibraryNavigation> mediaNavigationRouterProvider, Provider<? extends AppNavigation> setupApiProviderProvider, Provider<? extends WebNavigationRouter> webNavigationRouterProvider, Provider<? extends WebNavigation> webApiProviderProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.routersProvider = routersProvider;
    this.resolversProvider = resolversProvider;
    this.intentResolversProvider = intentResolversProvider;
    this.eshopNavigationRouterProvider = eshopNavigationRouterProvider;
    this.mediaNavigationRouterProvider = mediaNavigationRouterProvider;
    this.setupApiProviderProvider = setupApiProviderProvider;
    this.webNavigationRouterProvider = webNavigationRouterProvider;
    this.webApiProviderProvider = webApiProviderProvider;
  }

  @Override
  public ActionResolverWithException get() {
    // Java evaluates the arguments left to right, so the providers are called in field order; one
    // that throws stops the build before the constructor runs.
    return newInstance(packageManagerProvider.get(), routersProvider.get(), resolversProvider.get(), intentResolversProvider.get(), eshopNavigationRouterProvider.get(), mediaNavigationRouterProvider.get(), setupApiProviderProvider.get(), webNavigationRouterProvider.get(), webApiProviderProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static ActionResolverFactory create(Provider<PackageManager> packageManagerProvider, Provider<Map<String, Provider<ActionResolver2>>> routersProvider, Provider<Set<UriNavigator>> resolversProvider, Provider<Set<IntentNavigator>> intentResolversProvider, Provider<? extends EshopNavigationRouter> eshopNavigationRouterProvider, Provider<? extends LibraryNavigation> mediaNavigationRouterProvider, Provider<? extends AppNavigation> setupApiProviderProvider, Provider<? extends WebNavigationRouter> webNavigationRouterProvider, Provider<? extends WebNavigation> webApiProviderProvider) {
    return new ActionResolverFactory(packageManagerProvider, routersProvider, resolversProvider, intentResolversProvider, eshopNavigationRouterProvider, mediaNavigationRouterProvider, setupApiProviderProvider, webNavigationRouterProvider, webApiProviderProvider);
  }

  /**
   * Takes ready instances in the constructor's order and passes them through without any check
   * here.
   */
  public static ActionResolverWithException newInstance(PackageManager packageManager, Map<String, Provider<ActionResolver2>> routers, Set<UriNavigator> resolvers, Set<IntentNavigator> intentResolvers, EshopNavigationRouter eshopNavigationRouter, LibraryNavigation mediaNavigationRouter, AppNavigation setupApiProvider, WebNavigationRouter webNavigationRouter, WebNavigation webApiProvider) {
    return new ActionResolverWithException(packageManager, routers, resolvers, intentResolvers, eshopNavigationRouter, mediaNavigationRouter, setupApiProvider, webNavigationRouter, webApiProvider);
  }
}
