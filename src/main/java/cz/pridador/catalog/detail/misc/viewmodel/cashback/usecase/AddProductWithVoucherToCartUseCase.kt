/*
 * Turns each incoming product-with-voucher into UI states: loading, then either success or error.
 * Success carries a cart navigation command and an optional voucher failure message. Repository
 * calls run on Dispatchers.IO, and the caller's lambdas build each emitted value. transformLatest
 * cancels an add still in progress when a newer request arrives.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback.usecase

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.misc.model.data.cashback.ProductWithVoucher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import navigation.cart.CartNavigation

internal class AddProductWithVoucherToCartUseCase<T>(
    private val cartItemsRepository: CartItemsRepository,
    private val cartContentNavigationRouter: CartNavigation,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand, StringResource?) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<ProductWithVoucher, T> {

    override fun Flow<ProductWithVoucher>.process(): Flow<T> = transformLatest { productWithVoucher: ProductWithVoucher ->
        val response = flow {
            // Loading is emitted before any repository call, so the UI can react before the
            // network work starts.
            emit(onLoading())

            // If adding the product throws, the voucher step is skipped and the catch below emits
            // onError instead of success.
            cartItemsRepository.addProduct(productWithVoucher.productId)

            // A failed voucher does not fail the whole operation; its message is passed to onSuccess instead.
            val addDiscountVoucherResult = runCatching {
                // On failure the message is the exception's own text, or getMessageWithFallback
                // when that text is null.
                cartItemsRepository.addDiscountVoucher(productWithVoucher.discountCode)
                // Null means the voucher was applied, so onSuccess receives no message to show.
                null
            }
                .getOrElse { throwable: Throwable ->
                    throwable.message?.let { StringResource.fromString(it) } ?: throwable.getMessageWithFallback()
                }

            emit(onSuccess(cartContentNavigationRouter.cart(), addDiscountVoucherResult))
        }
            .flowOn(Dispatchers.IO)
            .catchAndPrint { throwable: Throwable ->
                emit(onError(throwable.message?.let { StringResource.fromString(it) } ?: throwable.getMessageWithFallback()))
            }

        // flowOn sits before catchAndPrint, so only the steps above it are moved to
        // Dispatchers.IO.
        emitAll(response)
    }
}
