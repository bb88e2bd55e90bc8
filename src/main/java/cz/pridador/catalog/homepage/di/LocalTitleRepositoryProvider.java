/*
 * Dagger Factory producing a HomepageRepository through
 * HomepageModule.provideLocalTitleRepository. The flow of cart amounts per AppAction is forwarded
 * as a Provider, so the module obtains the flow only if and when it needs it. The
 * NavigationActionResolver, FormService, Settings.Factory and RemoteConfig are resolved to
 * instances on each get call.
 */
package cz.pridador.catalog.homepage.di;

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart;
import cz.pridador.base.config.RemoteConfig;
import cz.pridador.base.utils.action.model.data.AppAction;
import cz.pridador.catalog.homepage.repository.HomepageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import formapi.FormService;
import javax.inject.Provider;
import kotlinx.coroutines.flow.Flow;
import app.navigation.resolve.NavigationActionResolver;
import com.russhwolf.settings.Settings;

import java.util.Map;

public final class LocalTitleRepositoryProvider implements Factory<HomepageRepository> {
  /**
   * This Provider reaches the module unresolved, because get never calls its get method.
   */
  private final Provider<Flow<Map<AppAction, AmountInCart>>> amountsFlowProvider;

  private final Provider<NavigationActionResolver> cartProvider;

  private final Provider<FormService> sectionProvider;

  private final Provider<Settings.Factory> itemsProvider;

  private final Provider<RemoteConfig> settingsProvider;

  public LocalTitleRepositoryProvider(
      Provider<Flow<Map<AppAction, AmountInCart>>> amountsFlowProvider,
      Provider<NavigationActionResolver> cartProvider, Provider<FormService> sectionProvider,
      Provider<Settings.Factory> itemsProvider,
      Provider<RemoteConfig> settingsProvider) {
    this.amountsFlowProvider = amountsFlowProvider;
    this.cartProvider = cartProvider;
    this.sectionProvider = sectionProvider;
    this.itemsProvider = itemsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LocalTitleRepositoryProvider create(
      Provider<Flow<Map<AppAction, AmountInCart>>> amountsFlowProvider,
      Provider<NavigationActionResolver> cartProvider, Provider<FormService> sectionProvider,
      Provider<Settings.Factory> itemsProvider,
      Provider<RemoteConfig> settingsProvider) {
    return new LocalTitleRepositoryProvider(amountsFlowProvider, cartProvider, sectionProvider, itemsProvider, settingsProvider);
  }

  /**
   * The parameter names mirror the fields, not the types. The module receives the amounts-flow
   * Provider, then a NavigationActionResolver, FormService, Settings.Factory and RemoteConfig, in
   * that order, which must match provideLocalTitleRepository's signature.
   */
  public static HomepageRepository provide(
      Provider<Flow<Map<AppAction, AmountInCart>>> amountsFlowProvider,
      NavigationActionResolver cartProvider, FormService sectionProvider,
      Settings.Factory itemsProvider, RemoteConfig settingsProvider) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideLocalTitleRepository(amountsFlowProvider, cartProvider, sectionProvider, itemsProvider, settingsProvider));
  }

  @Override
  public HomepageRepository get() {
    // Only amountsFlowProvider is passed as is. The other four are resolved left to right on every
    // call.
    return provide(amountsFlowProvider, cartProvider.get(), sectionProvider.get(), itemsProvider.get(), settingsProvider.get());
  }
}
