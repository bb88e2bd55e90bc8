/*
 * Writes a StackRouter into a FragmentRouterCommand's _fragmentRouter field by direct assignment,
 * without validation.
 */
package cz.pridador.base.navigation.command;

import cz.pridador.base.navigation.router.StackRouter;

public final class CommandRouterInjector {
  public static void setRouter(FragmentRouterCommand instance, StackRouter fragmentRouter) {
    instance._fragmentRouter = fragmentRouter;
  }
}
