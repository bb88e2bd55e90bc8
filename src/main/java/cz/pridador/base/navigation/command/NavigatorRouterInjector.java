/*
 * Assigns a ContentRouter to an ActivityRouterCommand's _router field by writing the field
 * directly.
 */
package cz.pridador.base.navigation.command;

import cz.pridador.base.navigation.router.ContentRouter;

public final class NavigatorRouterInjector {
  public static void setRouter(ActivityRouterCommand instance, ContentRouter router) {
    instance._router = router;
  }
}
