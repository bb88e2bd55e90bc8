/*
 * For each (action, state) pair, reads the product shareUrl from the state's content data and
 * emits a ShareCommand with it. If the data, the product or the shareUrl is null, nothing is
 * emitted.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class ShareCommandCollector<T>(private val collector: FlowCollector<ShareCommand>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = (value as Pair<ProductDetailAction, ProductDetailViewState>)
        pair.second.contentState.getData()?.product?.shareUrl?.let { shareUrl ->
            collector.emit(ShareCommand(shareUrl))
        }
    }
}
