/*
 * Flow that relays its upstream through FirstIntentFilterCollector, so its collectors see only
 * pairs led by OnShoppingListSelected.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterFlow (
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call makes a fresh filtering wrapper.
        upstream.collect(FirstIntentFilterCollector(collector))
    }



}
