package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVioContentState
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Turns each incoming product detail into UI state of type T built from the item lists in the
 * content that the wrapped use case loads, through the onLoading, onSuccess and onError mappers.
 */
class LoadProductDetailPeltaVioUseCase<T>(
    cartItemsRepository: CartItemsRepository,
    peltaVioRepository: PeltaVioRepository,
    private val onLoading: (() -> T)? = null,
    private val onSuccess: (List<ProductDetailProductListItem>) -> T,
    private val onError: (Throwable) -> T,
) : UseCase<ProductDetail, T> {
    /**
     * The inner use case has no loading state, passes content through unchanged and rethrows
     * errors, so any failure reaches the outer catchAndPrint and becomes an onError value.
     */
    private val peltaVioUseCase = LoadPeltaVioUseCase<PeltaVioContentState>(
        peltaVioRepository,
        cartItemsRepository,
        null,
        { it },
        { throw it },
    )

    override fun Flow<ProductDetail>.process(): Flow<T> {
        // transformLatest cancels the load still running for the previous detail when a new detail
        // arrives, so only the newest product's result is emitted.
        return transformLatest { detail ->
            if (!detail.productType.isMagazine()) {
                // Products for which isMagazine is false get an empty success at once, with no
                // loading state and no repository call.
                emit(onSuccess(emptyList()))
                return@transformLatest
            }
            // A single params value keyed by the product id drives the inner use case. Each
            // content maps to Product-typed list items, with consecutive equal results dropped.
            // Loading is emitted first only when onLoading is set.
            emitAll(
                flowOf(
                    LoadPeltaVioUseCase.PeltaVioParams(
                        detail.product.id,
                        null,
                        null,
                    ),
                )
                    .processWith(peltaVioUseCase)
                    .map { content ->
                        onSuccess(content.magazines.map { magazine ->
                            ProductDetailProductListItem(
                                magazine.amountInCart,
                                magazine.product,
                                ProductDetailProductListItem.Type.Product,
                            )
                        })
                    }
                    .distinctUntilChanged()
                    .onStart { onLoading?.invoke()?.let { emit(it) } }
                    .catchAndPrint { emit(onError(it)) },
            )
        }
    }
}
