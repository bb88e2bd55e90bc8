/*
 * Turns action and state pairs into the items carried by info-click actions, using
 * SelectableItemCollector, so the source must hold only OnInfoClicked actions.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectableItemFlow(
    private val source: Flow<Pair<FastOrderAction, FastOrderViewState>>
) : Flow<SelectableItemWithInfo> {
    override suspend fun collect(collector: FlowCollector<SelectableItemWithInfo>) {
        source.collect(SelectableItemCollector(collector))
    }
}
