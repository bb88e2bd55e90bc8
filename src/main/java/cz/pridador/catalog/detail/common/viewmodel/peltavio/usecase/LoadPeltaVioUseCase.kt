/*
 * Loads a product's data filtered by year and month, merges it with cart amounts and maps the
 * outcome to the caller's type T through the onLoading, onSuccess and onError callbacks. Each
 * params emission starts a new pipeline that replaces the previous one. When no year is given, the
 * available ranges are fetched first and their first year and month become the selection. The
 * repository result is paired with the cart items, the matching ranges are marked as selected, and
 * each item gets its amount in the cart.
 */
package cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVioContentState
import cz.pridador.catalog.detail.common.model.data.peltavio.Range
import cz.pridador.catalog.detail.common.model.data.peltavio.Ranges
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

/**
 * The use case never creates its own state type: all results pass through the callbacks, and
 * onLoading is optional, so no loading value is emitted without it.
 */
class LoadPeltaVioUseCase<T>(
    private val peltaVioRepository: PeltaVioRepository,
    private val cartItemsRepository: CartItemsRepository,
    private val onLoading: (() -> T)? = null,
    private val onSuccess: (PeltaVioContentState) -> T,
    private val onError: (throwable: Throwable) -> T,
) : UseCase<LoadPeltaVioUseCase.PeltaVioParams, T> {

    /**
     * A null year triggers the range lookup, and the given month is then replaced too.
     */
    data class PeltaVioParams(
        val productId: Int,
        val year: Range?,
        val month: Range?,
    )

    // Resolves the available year/month ranges when no year is requested
    private val historyFlow = LoadMagazineRangesUseCase(
        peltaVioRepository,
        onError = { throw it },
        onSuccess = { it },
    )

    override fun Flow<PeltaVioParams>.process(): Flow<T> {
        // A new params value cancels the pipeline built for the previous one.
        return flatMapLatest { (productId, initialYear, initialMonth) ->
            val ranges = if (initialYear == null) {
                // With no year requested, the ranges are fetched once and the first year and its
                // first month become the defaults. Because historyFlow rethrows, a failure here
                // gives onError for this params emission, and later params still load.
                try {
                    flowOf(productId)
                        .processWith(historyFlow)
                        .first()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a replaced pipeline stops instead of
                    // reporting onError.
                    throw e
                } catch (e: Exception) {
                    return@flatMapLatest flowOf(onError.invoke(e))
                }
            } else {
                // An empty list makes the selection fall back to the requested year and month.
                emptyList()
            }

            val currentYear = ranges.firstOrNull() ?: initialYear
            // With ranges [2023 → [Jan, Feb]], the year is 2023 and the month is Jan; with no
            // ranges, both stay as requested.
            val currentMonth = ranges.firstOrNull()?.children?.firstOrNull() ?: initialMonth

            // The page size comes from the month's count, then the year's count, and falls back to
            // 20 when neither is set.
            peltaVioRepository.getPeltaVio(productId, currentMonth?.count ?: currentYear?.count ?: 20, currentYear?.value, currentMonth?.value)
                .combineLatest(cartItemsRepository.cartItems()) { peltaVio, cartItems -> peltaVio to cartItems }
                .flatMapLatest { (peltaVio, cartItems) ->
                    flow {
                        // Selection is matched by name, so any range whose name equals the chosen
                        // one is marked.
                        val newRanges = peltaVio.range.map { range ->
                            val year = if (range.name == currentYear?.name) range.copy(selected = true) else range
                            year.copy(
                                children = year.children.map { month ->
                                    if (month.name == currentMonth?.name) month.copy(selected = true) else month
                                },
                            )
                        }

                        val data = peltaVio.data.map { data ->
                            val cartMagazine = cartItems.items.find { it.product.id == data.product.id }
                            // Items not in the cart get a default AmountInCart.
                            val magazine = cartMagazine?.amountInCart ?: AmountInCart()
                            data.copy(amountInCart = magazine)
                        }

                        // The second value holds the months of the first selected year, or null
                        // when no year matched.
                        val resultRange = Ranges(
                            newRanges,
                            newRanges.firstOrNull { it.selected }?.children,
                        )
                        // Errors from the repository or this mapping are caught further down, emit
                        // onError and end this pipeline.
                        emit(
                            onSuccess.invoke(
                                PeltaVioContentState(
                                    data,
                                    resultRange,
                                ),
                            ),
                        )
                    }
                }
                .onStart { onLoading?.invoke()?.let { emit(it) } }
                .catchAndPrint { emit(onError.invoke(it)) }
        }
    }
}
