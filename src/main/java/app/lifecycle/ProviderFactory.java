/*
 * Builds PermissionRequester.PermissionRequesterFactory objects for Dagger. get() and
 * provideInstance each construct a new factory on every call and hand it the stored
 * Provider<PermissionChecker> itself, so no PermissionChecker is obtained when the factory is
 * built.
 */
package app.lifecycle;

import app.storage.PermissionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<PermissionRequester.PermissionRequesterFactory> {
  private final Provider<PermissionChecker> permissionProvider;

  public ProviderFactory(Provider<PermissionChecker> permissionProvider) {
    this.permissionProvider = permissionProvider;
  }

  public static ProviderFactory create(Provider<PermissionChecker> permissionProvider) {
    return new ProviderFactory(permissionProvider);
  }

  public static PermissionRequester.PermissionRequesterFactory provideInstance(Provider<PermissionChecker> permissionProvider) {
    // The Provider is passed through unresolved, so the requester factory decides whether and when
    // to call get() on it.
    return new PermissionRequester.PermissionRequesterFactory(permissionProvider);
  }

  @Override
  public PermissionRequester.PermissionRequesterFactory get() {
    return provideInstance(permissionProvider);
  }
}
