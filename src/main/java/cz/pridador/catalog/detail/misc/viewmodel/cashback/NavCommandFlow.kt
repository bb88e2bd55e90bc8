/*
 * Lazily derives navigation commands from a flow of pairs whose second element is the view state,
 * filtering through NavCommandCollector on each collection.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFlow(
    private val upstream: Flow<Pair<*, CashbackViewState>>,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandCollector(collector))
    }
}
