/*
 * Supplies Dagger with a DebugMenuDelegate.Factory from
 * SetupModule.provideHomeProxyToolbarDelegateFactory. It passes the DebugNavigationRouter provider
 * itself instead of a resolved router, and rejects a null result via
 * Preconditions.checkNotNullFromProvides.
 */
package cz.pridador.base.setup.di;

import app.debug.DebugMenuDelegate;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import debug.DebugNavigationRouter;

import javax.inject.Provider;

public final class HomeProxyToolbarDelegateFactoryProvider implements Factory<DebugMenuDelegate.Factory> {
  private final Provider<DebugNavigationRouter> debugNavigationRouterProvider;

  public HomeProxyToolbarDelegateFactoryProvider(
      Provider<DebugNavigationRouter> debugNavigationRouterProvider) {
    this.debugNavigationRouterProvider = debugNavigationRouterProvider;
  }

  @Override
  public DebugMenuDelegate.Factory get() {
    // The provider is handed over unresolved, so get() creates no DebugNavigationRouter; whether
    // and when a router is obtained is left to the delegate factory that SetupModule returns.
    return proxyProvideHomeProxyToolbarDelegateFactory(debugNavigationRouterProvider);
  }

  public static HomeProxyToolbarDelegateFactoryProvider create(
      Provider<DebugNavigationRouter> debugNavigationRouterProvider) {
    return new HomeProxyToolbarDelegateFactoryProvider(debugNavigationRouterProvider);
  }

  public static DebugMenuDelegate.Factory proxyProvideHomeProxyToolbarDelegateFactory(
      Provider<DebugNavigationRouter> debugNavigationRouterProvider) {
    return Preconditions.checkNotNullFromProvides(SetupModule.provideHomeProxyToolbarDelegateFactory(debugNavigationRouterProvider));
  }
}
