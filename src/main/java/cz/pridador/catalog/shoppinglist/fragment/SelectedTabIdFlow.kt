/*
 * Projects a view-state flow onto the nullable selected tab id; collecting it collects upstream
 * through SelectedTabIdCollector with no filtering or deduplication.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedTabIdFlow(private val upstream: Flow<ShoppingListViewState>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(SelectedTabIdCollector(collector))
    }
}
