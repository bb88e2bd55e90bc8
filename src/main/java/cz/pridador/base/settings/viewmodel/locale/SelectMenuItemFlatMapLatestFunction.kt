package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Transform for flatMapLatest.
 *
 * This class acts as [Function3].
 * It takes the downstream collector and a Pair of a list of [MenuItem] and a
 * [MenuItem.SelectableLabelButton], builds a flow by using the [SelectMenuItemFlowBlock] in the
 * [flow] builder and emits all of its values to the collector.
 *
 * @param localeSettingsViewModel The view model for locale settings.
 */
internal class SelectMenuItemFlatMapLatestFunction(
    private val localeSettingsViewModel: LocaleSettingsViewModel,
) {
    /**
     * Emits all values of the flow built with the [SelectMenuItemFlowBlock] to the collector.
     *
     * @param collector The collector receiving the values of the built flow.
     * @param value A Pair consisting of list of [MenuItem] and a corresponding
     *   [MenuItem.SelectableLabelButton].
     */
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Pair<List<MenuItem>, MenuItem.SelectableLabelButton>,
    ) {
        // emitAll suspends until the built flow completes. Under flatMapLatest, a new pair cancels
        // this collection mid-way, so the block may never finish for superseded pairs. Because
        // flow is cold, the block runs anew on every invoke.
        collector.emitAll(
            flow(
                SelectMenuItemFlowBlock(
                    localeSettingsViewModel = localeSettingsViewModel,
                    menuItems = value.first,
                    menuItem = value.second,
                )
            )
        )
    }
}
