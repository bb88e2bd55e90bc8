package cz.pridador.base.setup.di;

import dagger.internal.Factory;

import debug.DebugNavigationRouter;

import router.NavigationRouter;

/**
 * Provides the debug navigation router that the home proxy toolbar's debug menu opens; the app's
 * NavigationRouter implements it and needs nothing injected.
 */
public final class HomeProxyToolbarProvider implements Factory<DebugNavigationRouter> {
  private static final HomeProxyToolbarProvider INSTANCE = new HomeProxyToolbarProvider();

  @Override
  public DebugNavigationRouter get() {
    return newInstance();
  }

  public static HomeProxyToolbarProvider create() {
    return INSTANCE;
  }

  public static DebugNavigationRouter newInstance() {
    return new NavigationRouter();
  }
}
