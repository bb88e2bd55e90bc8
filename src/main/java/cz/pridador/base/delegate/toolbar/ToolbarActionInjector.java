/*
 * Puts the set of action item factories into a SharedToolbarItemsDelegate's field as given; the
 * set reference is stored, not copied.
 */
package cz.pridador.base.delegate.toolbar;

import cz.pridador.base.widget.state.compose.model.data.ActionItem;

import java.util.Set;

public final class ToolbarActionInjector {
  public static void injectActionFactories(SharedToolbarItemsDelegate instance,
      Set<ActionItem.Factory> sharedToolbarItems) {
    instance._sharedToolbarItems = sharedToolbarItems;
  }
}
