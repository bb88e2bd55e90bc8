/*
 * Builds a PermissionMenuLocalRepository from a PermissionRepository supplied through a Provider;
 * create wraps that Provider in a factory, and get() resolves it and hands the result to
 * newInstance.
 */
package cz.pridador.base.debug.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugActionProvider implements Factory<PermissionMenuLocalRepository> {
  private final Provider<PermissionRepository> permissionRepositoryProvider;

  public DebugActionProvider(Provider<PermissionRepository> permissionRepositoryProvider) {
    this.permissionRepositoryProvider = permissionRepositoryProvider;
  }

  @Override
  public PermissionMenuLocalRepository get() {
    // The Provider is resolved again on every call, and each call constructs a new repository
    // around whatever instance it returns.
    return newInstance(permissionRepositoryProvider.get());
  }

  public static DebugActionProvider create(Provider<PermissionRepository> permissionRepositoryProvider) {
    return new DebugActionProvider(permissionRepositoryProvider);
  }

  public static PermissionMenuLocalRepository newInstance(PermissionRepository permissionRepository) {
    return new PermissionMenuLocalRepository(permissionRepository);
  }
}
