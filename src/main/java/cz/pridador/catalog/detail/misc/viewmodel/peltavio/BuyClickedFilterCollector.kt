/*
 * Passes on only the intent and state pairs whose intent is OnProductBuyClicked and drops every
 * other pair, so later casts to that type succeed.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

class BuyClickedFilterCollector(
    private val downstream: FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>>
) : FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>> {
    override suspend fun emit(value: Pair<PeltaVioIntent, PeltaVioViewState>) {
        if (value.first is PeltaVioIntent.OnProductBuyClicked) {
            downstream.emit(value)
        }
    }
}
