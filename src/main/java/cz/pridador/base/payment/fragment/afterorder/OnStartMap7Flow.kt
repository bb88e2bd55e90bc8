/*
 * Cold flow that maps the SelectableItemWithInfo items from source to OnInfoClicked events through
 * OnStartMap7Collector. Each collect re-collects source in the collector's coroutine and suspends
 * until source completes.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap7Flow(
    private val source: Flow<SelectableItemWithInfo>,
) : Flow<AfterOrderEvent.OnInfoClicked> {

    override suspend fun collect(collector: FlowCollector<AfterOrderEvent.OnInfoClicked>) {
        source.collect(
            OnStartMap7Collector(
                collector,
            )
        )
    }
}
