package cz.pridador.base.debug.repository;

import hu.f_2;
import wu.a_2;

public final class DebugActionProvider implements f_2<PermissionMenuLocalRepository> {
  private final a_2<PermissionRepository> actionProvider;

  public DebugActionProvider(a_2<PermissionRepository> actionProvider) {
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

  public static DebugActionProvider create(a_2<PermissionRepository> actionProvider) {
    return new DebugActionProvider(actionProvider);
  }

  public static PermissionMenuLocalRepository newInstance(PermissionRepository actionRepository) {
    return new PermissionMenuLocalRepository(actionRepository);
  }
}
