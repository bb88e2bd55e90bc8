package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs the loaded locale menu items with the clicked button, skipping entries where either is missing.
 */
class LocaleMenuItemsFlow(
    private val upstream : Flow<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>>
    ) : Flow<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>> {
    /**
     * Emits at most one pair per click; nothing is emitted while the locale list has no data.
     */
    override suspend fun collect(collector: FlowCollector<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>>) {
        upstream.collect(LocaleMenuItemsCollector(collector))
    }
}
