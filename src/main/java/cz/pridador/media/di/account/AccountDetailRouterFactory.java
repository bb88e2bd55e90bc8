/*
 * Supplies PersonalDataNavigation by passing an EshopNavigationRouter and an AppInfoProvider to
 * AccountModule.provideEshopAccountDetailRouter. Each get() pulls both values from their Providers
 * again. The static create and provideAccountDetailRouter methods let callers build the factory or
 * run the module call directly. Nothing is cached, so every request goes back to both providers.
 */
package cz.pridador.media.di.account;

import cz.pridador.base.api.eshop.api.EshopNavigationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.personal.PersonalDataNavigation;

import app.storage.AppInfoProvider;

import javax.inject.Provider;

public final class AccountDetailRouterFactory implements Factory<PersonalDataNavigation> {
  private final AccountModule module;

  private final Provider<EshopNavigationRouter> routerProvider;

  private final Provider<AppInfoProvider> appInfoProvider;

  public AccountDetailRouterFactory(AccountModule module,
      Provider<EshopNavigationRouter> routerProvider,
      Provider<AppInfoProvider> appInfoProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static AccountDetailRouterFactory create(AccountModule module,
      Provider<EshopNavigationRouter> routerProvider, Provider<AppInfoProvider> appInfoProvider) {
    return new AccountDetailRouterFactory(module, routerProvider, appInfoProvider);
  }

  public static PersonalDataNavigation provideAccountDetailRouter(AccountModule instance,
      EshopNavigationRouter router, AppInfoProvider appInfo) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null router never reaches the code asking for it.
    return Preconditions.checkNotNullFromProvides(instance.provideEshopAccountDetailRouter(router, appInfo));
  }

  @Override
  public PersonalDataNavigation get() {
    // Java evaluates arguments left to right, so the router provider is queried before the
    // app info provider.
    return provideAccountDetailRouter(module, routerProvider.get(), appInfoProvider.get());
  }
}
