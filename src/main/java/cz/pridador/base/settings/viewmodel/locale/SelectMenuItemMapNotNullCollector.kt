package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * SelectMenuItemMapNotNullCollector is a collector that filters out the menu items
 * that are already selected by checking their states.
 *
 * @property collector the FlowCollector to which the filtered
 *   menu items are emitted.
 */
internal class SelectMenuItemMapNotNullCollector(
    private val collector: FlowCollector<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>>
) : FlowCollector<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>> {
    /**
     * Checks if the list and menu item from the pair is currently displayed,
     * if it is not displayed, the pair is emitted, otherwise null replaces
     * the emit value.
     *
     * @param value Pair containing list of all menu items and a
     *   specific selectable flag and label button menu item.
     */
    override suspend fun emit(value: Pair<List<MenuItem>, MenuItem.SelectableLabelButton>) {
        val (menuItems, menuItem) = value

        // True only when menuItem is selected and the list already holds a button equal to it
        // apart from its selected flag. An unselected menuItem, or an empty list, always yields
        // false.
        val isActualStateAlreadyDisplayed =
            menuItems.any { item ->
                item is MenuItem.SelectableLabelButton &&
                    item.equalsWithoutSelected(menuItem) &&
                    menuItem.isSelected
            }

        // Matching pairs are dropped, not replaced with null, so downstream receives nothing for
        // them.
        if (!isActualStateAlreadyDisplayed) {
            collector.emit(value)
        }
    }
}
