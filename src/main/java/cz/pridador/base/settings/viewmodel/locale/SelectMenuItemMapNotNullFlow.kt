package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * SelectMenuItemMapNotNullFlow is a flow that filters out the menu items
 * that are already selected by checking their states.
 *
 * @property source The source flow of pairs, consisting of lists of
 *   menu items and a specific selectable label button.
 */
internal class SelectMenuItemMapNotNullFlow(
    private val source: Flow<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>>
) : Flow<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>>
    ) {
        // Every collect starts a fresh collection of source with a new wrapping collector. Nothing
        // is shared between collectors, and values keep source order.
        source.collect(SelectMenuItemMapNotNullCollector(collector))
    }
}
