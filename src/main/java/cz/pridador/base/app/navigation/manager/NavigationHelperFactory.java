/*
 * Builds a PermissionManager for Dagger by calling its constructor directly with a
 * PermissionStore, with no module involved.
 */
package cz.pridador.base.app.navigation.manager;

import cz.pridador.base.app.util.PermissionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationHelperFactory implements Factory<PermissionManager> {
  private final Provider<PermissionStore> permissionStoreProvider;

  public NavigationHelperFactory(Provider<PermissionStore> permissionStoreProvider) {
    this.permissionStoreProvider = permissionStoreProvider;
  }

  @Override
  public PermissionManager get() {
    // A PermissionStore is fetched from the provider on each get, and each call makes a new
    // PermissionManager.
    return newInstance(permissionStoreProvider.get());
  }

  public static NavigationHelperFactory create(Provider<PermissionStore> permissionStoreProvider) {
    return new NavigationHelperFactory(permissionStoreProvider);
  }

  public static PermissionManager newInstance(PermissionStore permissionStore) {
    // Callers outside Dagger can use this to build a PermissionManager from a store they already
    // hold.
    return new PermissionManager(permissionStore);
  }
}
