/*
 * Converts service clicks into toggle requests: each click, paired with the view state at that
 * moment, becomes ToggleItemServiceParams holding the loaded product and the clicked service.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.ToggleItemServiceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ModifyActionFlow constructor(
    private val upstream: Flow<Pair<ProductDetailAction.OnServiceClicked, ProductDetailViewState>>,
) : Flow<ToggleItemServiceUseCase.ToggleItemServiceParams> {
    override suspend fun collect(collector: FlowCollector<ToggleItemServiceUseCase.ToggleItemServiceParams>) {
        upstream.collect { pair: Pair<ProductDetailAction.OnServiceClicked, ProductDetailViewState> ->
            val data: ProductDetailContentState? = pair.second.contentState.getData()
            data?.product?.let { product -> collector.emit(ToggleItemServiceUseCase.ToggleItemServiceParams(product, pair.first.service)) }
        }
    }

}
