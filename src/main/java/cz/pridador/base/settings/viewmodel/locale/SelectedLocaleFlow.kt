/*
 * Reads the selected locale from the view state in each pair of a stream. For each state it emits
 * at most one UserLocaleSetting: the first selected one found among the selectable label buttons.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.utils.mvi.data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedLocaleFlow(
    private val source: Flow<Pair<*, *>>
) : Flow<UserLocaleSetting> {

    override suspend fun collect(collector: FlowCollector<UserLocaleSetting>) {
        source.collect(SelectedLocaleCollector(collector))
    }

    class SelectedLocaleCollector(
        private val collector: FlowCollector<UserLocaleSetting>
    ) : FlowCollector<Pair<*, *>> {

        /**
         * Requires value.second to be a LocaleViewState. Example: buttons carrying settings A (not
         * selected) and B (selected) emit B; no selected setting, or null locale data, emits
         * nothing.
         */
        override suspend fun emit(value: Pair<*, *>) {
            (value.second as LocaleViewState)
                .locales.data
                ?.filterIsInstance<MenuItem.SelectableLabelButton>()
                ?.mapNotNull { it.data as? UserLocaleSetting }
                ?.firstOrNull { it.selected }
                ?.run { collector.emit(this) }
        }
    }
}
