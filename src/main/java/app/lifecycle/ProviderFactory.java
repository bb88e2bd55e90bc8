package app.lifecycle;

import app.storage.PermissionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<PermissionRequester.PermissionRequesterFactory> {
  private final Provider<PermissionChecker> value;

  public ProviderFactory(Provider<PermissionChecker> value) {
    this.value = value;
  }

  public static ProviderFactory create(Provider<PermissionChecker> value) {
    return new ProviderFactory(value);
  }

  /**
   * Passes the Provider itself, not an instance, so no PermissionChecker is obtained here.
   */
  public static PermissionRequester.PermissionRequesterFactory provideInstance(Provider<PermissionChecker> value) {
    return new PermissionRequester.PermissionRequesterFactory(value);
  }

  /**
   * Not cached: every call builds a new PermissionRequesterFactory.
   */
  @Override
  public PermissionRequester.PermissionRequesterFactory get() {
    return provideInstance(value);
  }
}
