/*
 * Turns view-initialized actions, each paired with an optional state, into load inputs for
 * ProductDetailLoadTransformer, one input per action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UseCaseResultFlow(
    private val flow: Flow<Pair<ProductDetailAction.OnViewInitialized, ProductDetailViewState?>>,
) : Flow<ProductDetailLoadTransformer.LoadInput.WithDetailParams> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailLoadTransformer.LoadInput.WithDetailParams>,
    ) {
        // UseCaseResultMapper builds each input from the action alone, and the nullable state is
        // never read.
        flow.collect(
            UseCaseResultMapper(collector),
        )
    }
}
