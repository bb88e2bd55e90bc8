/*
 * Turns each product emitted by the source flow into the navigation result of that product's
 * comparison action, which is read from the repository's viewer product info. A newer product
 * cancels any lookup still running for the previous one. While a lookup runs, the onLoading value
 * is handed to emitItemIfNotEmittedInTime as the interim item, and any failure is caught and
 * replaced by an onError value carrying the error's message.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.flowOf
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest

public class CompareActionViaInfoUseCase<T>(
    private val repository: ProductListRepository,
    private val onActionClickedUseCase: AppActionToNavCommandUseCase<T>,
    private val onLoading: () -> T,
    private val onError: (StringResource) -> T,
) : UseCase<ProductListItem, T> {

    /**
     * transformLatest drops the unfinished chain of the previous product, so only the latest
     * product can produce results.
     */
    override fun Flow<ProductListItem>.process(): Flow<T> = this.transformLatest { productListItem ->
        val asyncProductInfoLoader = flowOf { repository.viewerProductInfo(productListItem) }
        // onLoading() runs once per product while this chain is built, not only when the interim
        // item is sent; null info or a null comparison action yields no navigation result and no
        // error.
        emitAll(
            flow = asyncProductInfoLoader
                // Only products that offer a comparison action pass on.
                .mapNotNull { info -> info?.onComparisonClick }
                .processWith(onActionClickedUseCase)
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { error ->
                    emit(onError(error.messageWithFallback()))
                }
        )
    }
}
