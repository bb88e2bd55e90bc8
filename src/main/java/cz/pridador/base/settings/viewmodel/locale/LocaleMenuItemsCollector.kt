/*
 * Combines the loaded locale items from the view state with the clicked button from the intent
 * into one pair for downstream.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class LocaleMenuItemsCollector<T>(
    private val collector : FlowCollector<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>>
    ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (first, second) = value as Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>
        val data = second.locales.getData()
        val button = first.selectableLabelButton
        // Emits only when both the data and the button are non-null. If either is missing, the
        // click produces no emission.
        if (null != data && null != button)
            collector.emit(Pair(data, button))
    }
}
