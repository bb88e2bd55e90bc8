/*
 * Filtering stage that passes on only the action-and-state pairs whose action is OnAddressClicked,
 * unchanged.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

/**
 * FirstIntentFilterCollector — emits only intents whose action is OnAddressClicked.
 */
class FirstIntentFilterCollector(
    private val collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>,
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // Filter pass-through
        if (value.first is FastOrderAction.OnAddressClicked) {
            // Other pairs are dropped without any emission, so downstream sees nothing for them.
            collector.emit(value)
        }
    }
}
