/*
 * Pulls the navigation command stored after adding a product to the cart out of each pair's state,
 * forwarding it and dropping pairs without one.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandCollector(
    private val collector: FlowCollector<NavCommand>,
) : FlowCollector<Pair<*, CashbackViewState>> {
    override suspend fun emit(value: Pair<*, CashbackViewState>) {
        // Only the second element is read, and the first may be anything.
        value.second.productAddedToCartNavCommand?.let { navCommand ->
            collector.emit(navCommand)
        }
    }
}
