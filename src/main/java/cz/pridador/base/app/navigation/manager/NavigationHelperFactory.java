package cz.pridador.base.app.navigation.manager;

import cz.pridador.base.app.util.PermissionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Named for navigation, but it produces a PermissionManager built from a PermissionStore.
 */
public final class NavigationHelperFactory implements Factory<PermissionManager> {
  private final Provider<PermissionStore> utilProvider;

  public NavigationHelperFactory(Provider<PermissionStore> utilProvider) {
    this.utilProvider = utilProvider;
  }

  @Override
  public PermissionManager get() {
    // Builds a new PermissionManager on every get() and keeps none.
    return newInstance(utilProvider.get());
  }

  public static NavigationHelperFactory create(Provider<PermissionStore> utilProvider) {
    return new NavigationHelperFactory(utilProvider);
  }

  public static PermissionManager newInstance(PermissionStore util) {
    return new PermissionManager(util);
  }
}
