package cz.pridador.base.debug.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugActionProvider implements Factory<PermissionMenuLocalRepository> {
  private final Provider<PermissionRepository> actionProvider;

  public DebugActionProvider(Provider<PermissionRepository> actionProvider) {
    this.actionProvider = actionProvider;
  }

  /**
   * Each get() fetches a PermissionRepository and wraps it in a new PermissionMenuLocalRepository,
   * so wrappers are never reused.
   */
  @Override
  public PermissionMenuLocalRepository get() {
    return newInstance(actionProvider.get());
  }

  public static DebugActionProvider create(Provider<PermissionRepository> actionProvider) {
    return new DebugActionProvider(actionProvider);
  }

  public static PermissionMenuLocalRepository newInstance(PermissionRepository actionRepository) {
    return new PermissionMenuLocalRepository(actionRepository);
  }
}
