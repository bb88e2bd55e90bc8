package cz.pridador.media.di.account;

import cz.pridador.base.api.eshop.api.EshopNavigationRouter;

import hu.f_2;
import hu.i_2;

import navigation.personal.PersonalDataNavigation;

import app.storage.AppInfoProvider;

import wu.a_2;

/**
 * Supplies PersonalDataNavigation through the module's provideEshopAccountDetailRouter. It keeps
 * no result, so every get() call goes back to the module.
 */
public final class AccountDetailRouterFactory implements f_2<PersonalDataNavigation> {
  private final AccountModule module;

  private final a_2<EshopNavigationRouter> routerProvider;

  private final a_2<AppInfoProvider> repositoryProvider;

  public AccountDetailRouterFactory(AccountModule module,
      a_2<EshopNavigationRouter> routerProvider,
      a_2<AppInfoProvider> repositoryProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static AccountDetailRouterFactory create(AccountModule module,
      a_2<EshopNavigationRouter> routerProvider, a_2<AppInfoProvider> repositoryProvider) {
    return new AccountDetailRouterFactory(module, routerProvider, repositoryProvider);
  }

  /**
   * The static form takes dependencies that are already resolved, so callers can use it without
   * creating a factory.
   */
  public static PersonalDataNavigation provideAccountDetailRouter(AccountModule instance,
      EshopNavigationRouter router, AppInfoProvider repository) {
    return i_2.d(instance.provideEshopAccountDetailRouter(router, repository));
  }

  @Override
  public PersonalDataNavigation get() {
    // Java evaluates arguments left to right, so the router provider is queried before the
    // repository provider.
    return provideAccountDetailRouter(module, routerProvider.get(), repositoryProvider.get());
  }
}
