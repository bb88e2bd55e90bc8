/*
 * Extracts and emits the item carried by each OnInfoClicked action. The cast requires a source
 * that is already filtered to that type, because any other action throws ClassCastException.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import kotlinx.coroutines.flow.FlowCollector

internal class SelectableItemCollector(
    private val collector: FlowCollector<SelectableItemWithInfo>
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        collector.emit(
            (value.first as FastOrderAction.OnInfoClicked).item
        )
    }
}
