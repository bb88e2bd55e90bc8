/*
 * Stores the given set of toolbar menu items, by reference, in a BaseToolbarDelegate's field.
 */
package cz.pridador.base.delegate.toolbar;

import java.util.Set;

public final class ToolbarItemInjector {
  public static void injectItemFactories(BaseToolbarDelegate instance,
      Set<BaseToolbarDelegate.ToolbarMenuItem> sharedToolbarItems) {
    instance.sharedToolbarItems = sharedToolbarItems;
  }
}
