package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class ProductIdEmitter<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null state, missing data, product or id emits nothing.
        val id = ((value as Pair<*, *>).second as ProductDetailViewState?)?.contentState?.getData()?.product?.product?.id
        if(id != null) {
            return downstream.emit(id)
        }
    }
}
