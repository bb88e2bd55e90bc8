/*
 * Narrows an action-and-state flow to pairs whose action is OnBuyAccessoryClicked;
 * FilterSecondIntentCollector does the filtering, and this type only declares the narrowed element
 * type.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterSecondIntentFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) :
    Flow<Pair<ProductDetailAction.OnBuyAccessoryClicked, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction.OnBuyAccessoryClicked, ProductDetailViewState>>) {
        upstream.collect(FilterSecondIntentCollector(collector))
    }
}
