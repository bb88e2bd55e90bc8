/*
 * Assigns a ContentNavigator to a DialogRouterCommand's _router field by writing the field
 * directly.
 */
package cz.pridador.base.navigation.command;

import cz.pridador.base.navigation.router.ContentNavigator;

public final class RouterAssignInjector {
  public static void setRouter(DialogRouterCommand instance, ContentNavigator router) {
    instance._router = router;
  }
}
