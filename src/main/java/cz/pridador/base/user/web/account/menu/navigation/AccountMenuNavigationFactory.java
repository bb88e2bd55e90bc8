/*
 * Dagger factory that builds an AccountMenuIntentResolver from an AppInfoProvider; get() resolves
 * the provider and hands the result to newInstance, so each call constructs a new resolver.
 */
package cz.pridador.base.user.web.account.menu.navigation;

import app.storage.AppInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountMenuNavigationFactory implements Factory<AccountMenuIntentResolver> {
  private final Provider<AppInfoProvider> provider;

  public AccountMenuNavigationFactory(Provider<AppInfoProvider> provider) {
    this.provider = provider;
  }

  public static AccountMenuNavigationFactory create(Provider<AppInfoProvider> provider) {
    return new AccountMenuNavigationFactory(provider);
  }

  /**
   * Lets callers that already hold an AppInfoProvider build the resolver without going through a
   * Provider.
   */
  public static AccountMenuIntentResolver newInstance(AppInfoProvider appProvider) {
    return new AccountMenuIntentResolver(appProvider);
  }

  @Override
  public AccountMenuIntentResolver get() {
    return newInstance(provider.get());
  }
}
