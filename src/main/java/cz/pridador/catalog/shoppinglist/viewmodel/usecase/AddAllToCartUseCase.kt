/*
 * Adds every product of each incoming list to the cart and turns progress into caller-defined
 * states: a loading state first, then a finished state carrying the products that failed, or an
 * error state if the flow itself fails.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class AddAllToCartUseCase<T>(
    private val cartRepository: CartItemsRepository,
    private val onLoading: () -> T,
    private val onFinishedAdding: (List<ProductEntity>) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<List<ProductEntity>, T> {

    override fun Flow<List<ProductEntity>>.process(): Flow<T> {
        // When a new list arrives before the previous one is done, transformLatest cancels the
        // unfinished adding.
        return transformLatest { products ->
            emitAll(flow {
                val failedProducts =
                    products.map { entity ->
                        coroutineScope {
                            async {
                                // A failing add is caught here, so it does not stop the other
                                // products; the entity is returned to mark it as failed.
                                if (runCatching { cartRepository.addProduct(entity.product) }.isFailure) {
                                    entity
                                } else {
                                    null
                                }
                            }
                        }
                    }
                        // Only the products that could not be added remain.
                        .awaitAll().filterNotNull()

                // For products [A, B, C] where only B fails, this emits onFinishedAdding([B]); an
                // empty list means every product was added.
                emit(onFinishedAdding(failedProducts))
            }
                .onStart { emit(onLoading()) }
                .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
                .flowOn(DispatchersProvider.io))
        }
    }
}
